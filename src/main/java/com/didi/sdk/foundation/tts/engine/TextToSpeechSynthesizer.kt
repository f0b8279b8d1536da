/*
 * Wraps one SpeechSynthesizer. speak hands it a text together with a listener built for the task
 * id. getTaskStatus checks whether that id is the one speaking now, and stop cancels the
 * synthesizer. Only the last spoken id is kept, so the status of any earlier id reads idle.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.speechsynthesizer.SpeechSynthesizer
import support.TaskLifecycleCallback

/**
 * The TTS engine over the speech synthesizer SDK: speaks one text at a time for a task id and
 * reports the synthesizer's events to the player listener and the lifecycle callback.
 */
class TextToSpeechSynthesizer(context: Context) {

    private val synthesizer = SpeechSynthesizer(context)
    /**
     * Read when speak builds the listener, so a callback set later does not reach a text that is
     * already being spoken.
     */
    private var callback: TaskLifecycleCallback? = null
    private var speakingId = 0

    fun setTaskLifecycleCallback(callback: TaskLifecycleCallback?) {
        this.callback = callback
    }

    /** False when the synthesizer refuses the text. */
    fun speak(text: String, id: Int, listener: TtsPlayer.PlayerListener): Boolean {
        speakingId = id
        // A zero return from the synthesizer means the text was accepted; any other code makes
        // this false.
        return synthesizer.speak(text, TaskSpeechListener(id, listener, callback)) == 0
    }

    /** STATUS_SPEAKING while the task's text is being spoken, else STATUS_IDLE. */
    fun getTaskStatus(id: Int): Int =
        if (id == speakingId && synthesizer.isSpeaking) STATUS_SPEAKING else STATUS_IDLE

    /**
     * Cancels whatever is being spoken, whichever task it belongs to; speakingId is left
     * unchanged.
     */
    fun stop() {
        synthesizer.cancel()
    }

    /**
     * The two values getTaskStatus returns.
     */
    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_SPEAKING = 1
    }
}
