/*
 * Converts the SDK's int priorities into the queue's Priority values, and hands play and cancel to
 * TtsHelper.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.tts.queue.Priority;

import app.tts.support.TtsHelper;

/**
 * The TTS service of the business layer: plays voice data through the app's TTS queue
 * (TtsHelper) at the priority a VoiceTask names, and cancels a queued task by its id.
 */
public final class TtsService {

    private static final TtsService INSTANCE = new TtsService();

    public static TtsService getInstance() {
        return INSTANCE;
    }

    /** Queues the voice; returns the task id, or -1 when nothing was queued. */
    public int playVoice(byte[] voiceData, @VoiceTask.Priority int priority, VoiceTask.Listener listener,
                         String msgId, String extInfo) {
        // The fifth argument to TtsHelper is always null here.
        return TtsHelper.play(voiceData, toPriority(priority), listener, msgId, null, extInfo);
    }

    /**
     * taskId is the value playVoice returned; it is passed to TtsHelper unchecked, -1 included.
     */
    public void cancel(int taskId) {
        TtsHelper.cancel(taskId);
    }

    /**
     * PRIORITY_PUSH_MSG has no case of its own and falls to default, as does any unknown value,
     * e.g. 3 and 9 both become PUSH_MSG.
     */
    static Priority toPriority(@VoiceTask.Priority int priority) {
        switch (priority) {
            case VoiceTask.PRIORITY_NAVI:
                return Priority.NAVI;
            case VoiceTask.PRIORITY_ORDER:
                return Priority.ORDER;
            case VoiceTask.PRIORITY_MANUAL:
                return Priority.MANUAL;
            default:
                return Priority.PUSH_MSG;
        }
    }
}
