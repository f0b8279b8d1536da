/*
 * Two callbacks for a message's voice: onAudioReady carries its url, message id, bytes, priority
 * and extra info.
 */
package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.VoiceTask;

/**
 * VoicePlayer's newer callback: told when a message's voice is ready (cached or downloaded), and
 * returns true when it has handled it, or told that the voice can't be had.
 */
public interface PlayVoiceListener {
    boolean onAudioReady(String url, String msgId, byte[] audioData, @VoiceTask.Priority int priority, String extInfo);

    void onError();
}
