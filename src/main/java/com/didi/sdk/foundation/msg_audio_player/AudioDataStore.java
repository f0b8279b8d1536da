/*
 * Caches each non-empty voice under its audioId and passes it to SpiDepsApi.synthesize. It then
 * relays that task's start and end to whichever AudioConfig is set at the moment each callback
 * runs.
 */
package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.SourceTypes;
import com.didi.sdk.business.api.VoiceTask;

/**
 * Where received and downloaded voice ends up: kept in the audio cache under its url and handed to
 * the TTS service to play; the config, when set, is told when it starts and ends.
 */
public final class AudioDataStore {

    private volatile AudioConfig config;

    public void setConfig(AudioConfig config) {
        this.config = config;
    }

    public void store(final String audioId, byte[] audioData, final String key,
                      @SourceTypes.Source final int source, final String extInfo) {
        // Null or empty data returns before caching, playback or any callback.
        if (audioData == null || audioData.length == 0) {
            return;
        }
        AudioCache.getInstance().putAudio(audioId, audioData);
        // synthesize gets "" for a null key, while the callbacks receive key exactly as it was
        // passed.
        SpiDepsApi.synthesize(audioData, source, new VoiceTask.Listener() {
            @Override
            public void onStart(int id) {
                // Read once into a local, so a config cleared by another thread between the check
                // and the call cannot be called as null.
                AudioConfig c = config;
                if (c != null) {
                    c.onPlayStart(key, audioId);
                }
            }

            @Override
            public void onError(int id) {
                // An error ends like a normal finish, so the config gets onPlayResult in that case
                // too.
                onFinish(id);
            }

            @Override
            public void onFinish(int id) {
                AudioConfig c = config;
                if (c != null) {
                    c.onPlayResult(key, audioId, source, extInfo);
                }
            }
        }, key == null ? "" : key, extInfo);
    }
}
