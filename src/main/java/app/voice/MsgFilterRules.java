/*
 * Reads mute settings from private preferences through the app context. getRules builds a fresh
 * Rules on each call, and Rules reads the preference on each isFiltered, so a value written to the
 * file shows on the next check.
 */
package app.voice;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppProvider;

/**
 * The driver's playback filter for message voice: TTS and recorded voice can be muted apart,
 * stored in the "msg_filter_rules" preferences; nothing is muted by default.
 */
public final class MsgFilterRules {

    public static final String PREFS_NAME = "msg_filter_rules";
    public static final String KEY_MUTE_TTS = "mute_tts";
    public static final String KEY_MUTE_VOICE = "mute_voice";

    private static final MsgFilterRules INSTANCE = new MsgFilterRules();

    /** The current rules. */
    public static final class Rules {
        private final SharedPreferences prefs;

        Rules(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /** True when messages of this kind are muted. */
        public boolean isFiltered(boolean isTts) {
            // isFiltered(true) reads mute_tts and isFiltered(false) reads mute_voice; an absent
            // key means not muted.
            return prefs.getBoolean(isTts ? KEY_MUTE_TTS : KEY_MUTE_VOICE, false);
        }
    }

    public static MsgFilterRules getInstance() {
        return INSTANCE;
    }

    public Rules getRules() {
        return new Rules(AppProvider.getInstance().getAppContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }
}
