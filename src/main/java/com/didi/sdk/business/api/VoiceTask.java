/*
 * Defines the int priorities 1 to 4 that TtsService maps onto queue priorities, a source-retention
 * marker for them, and a listener type that is a TtsListener.
 */
package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.tts.support.TtsListener;

/**
 * A voice the TTS service plays: its priority (one of the PRIORITY_ values) and the listener told
 * when it starts and ends.
 */
public interface VoiceTask {

    /**
     * These are plain ints, and the Priority annotation does not restrict them; TtsService maps
     * any value other than NAVI, ORDER or MANUAL to push-message priority.
     */
    int PRIORITY_NAVI = 1;
    int PRIORITY_ORDER = 2;
    int PRIORITY_PUSH_MSG = 3;
    int PRIORITY_MANUAL = 4;

    @Retention(RetentionPolicy.SOURCE)
    @interface Priority {
    }

    /** Told by task id when the voice starts, ends or fails. */
    interface Listener extends TtsListener {
    }
}
