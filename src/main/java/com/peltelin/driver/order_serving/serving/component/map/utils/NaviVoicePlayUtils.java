/*
 * Hands each non-empty navigation text to TtsPlayer as a TtsBroadcast, with no callback.
 */
package com.peltelin.driver.order_serving.serving.component.map.utils;

import android.text.TextUtils;

import map.route.sixhkzvquy_2;
import talrora.TtsPlayer;
import tts.TtsBroadcast;

/**
 * Speaks the map router's navigation texts on the navigation voice channel.
 */
public final class NaviVoicePlayUtils {

    public static void play(sixhkzvquy_2 ttsText) {
        // Null or empty text is dropped, so nothing is queued for playback.
        if (ttsText == null || TextUtils.isEmpty(ttsText.text)) {
            return;
        }
        TtsPlayer.playBroadcastWithCallback(new TtsBroadcast(ttsText.text), null);
    }
}
