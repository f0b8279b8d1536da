/*
 * Routes speech text to the provider held by NavTtsManager. Plain playback is dropped when the
 * voice assistant is active and location config asks to shield voice. Otherwise, text that starts
 * with the navigation prefix loses that prefix and goes to the navigation channel, and all other
 * text goes to the general channel. Callback variants skip both checks and always use the
 * navigation channel.
 */
package talrora;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import tts.TtsBroadcast;

import com.didi.map.sdk.assistant.business.VoiceManager;

import navtts.NavTtsManager;
import navtts.NavTtsProvider;

import logging.LocationConfig;
import logging.Logger;

public class TtsPlayer {

    public static final String TAG = "TtsPlayer";

    // Texts starting with this prefix are played through the navigation voice channel
    public static final String NAV_PREFIX = "#";

    /**
     * Logs and returns early when no provider is registered.
     */
    public static void removeNavHighPriorityTts() {
        NavTtsProvider navTtsBroadcastProvider = NavTtsManager.getInstance().getProvider();
        if (navTtsBroadcastProvider == null) {
            Logger.error(TAG, "removeNavHighPriorityTts error for navTtsBroadcastProvider is null");
            return;
        }
        Logger.info(TAG, "removeNavHighPriorityTts");
        navTtsBroadcastProvider.removeNavHighPriorityTts();
    }

    public static void playText(final String msg) {
        playBroadcast(new TtsBroadcast(msg));
    }

    public static void playBroadcast(@NonNull TtsBroadcast broadcast) {
        // Both conditions must hold; a shielded broadcast is only logged, and nothing is played.
        if (VoiceManager.getInstance().isVoiceAssistantActive() && LocationConfig.shouldShieldVoice()) {
            Logger.info(TAG, "onTalroRa:Shield:" + broadcast);
            return;
        }

        if (!TextUtils.isEmpty(broadcast.text) && broadcast.text.startsWith(NAV_PREFIX)) {
            // Only the first character is removed, so "#turn left" becomes "turn left"; the text
            // is replaced on the broadcast object that was passed in.
            broadcast.setText(broadcast.text.substring(1));
            Logger.info(TAG, "onTalroRa-to-onNaviTalroRa:" + broadcast.text);
            NavTtsManager.getInstance().getProvider().onNaviTalroRa(broadcast, null);
        } else {
            NavTtsManager.getInstance().getProvider()
                    .onTalroRa(broadcast, null);
        }
    }

    /**
     * Skips the shield check and prefix stripping, so a leading "#" stays in the text sent to the
     * navigation channel.
     */
    public static void playBroadcastWithCallback(@NonNull TtsBroadcast broadcast, TtsCallback ttsCallback) {
        NavTtsManager.getInstance().getProvider().onNaviTalroRa(broadcast, ttsCallback);
    }

    public static void playTextWithCallback(final String msg, TtsCallback ttsCallback) {
        playBroadcastWithCallback(new TtsBroadcast(msg), ttsCallback);
    }

}
