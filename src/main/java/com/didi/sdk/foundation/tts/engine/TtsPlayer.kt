package com.didi.sdk.foundation.tts.engine

import android.content.Context
import support.TaskLifecycleCallback

/**
 * Playback engine body, handling basic playing and stopping
 */
object TtsPlayer {
    private var mListener: TaskLifecycleCallback? = null

    /**
     * Sets the task lifecycle callback, also on an existing engine
     */
    fun setListener(listener: TaskLifecycleCallback?) {
        this.mListener = listener
        mSpeechEngine?.setTaskLifecycleCallback(listener)
    }

    /**
     * Stores the application context
     */
    @Synchronized
    fun setContext(context: Context) {
        mContext = context.applicationContext
    }

    /**
     * Retrieve the state of a play task
     */
    fun getTaskStatus(id: Int) =
        try {
            // Any failure, including an absent engine, yields null rather than a status.
            mSpeechEngine?.getTaskStatus(id)
        } catch (e: Throwable) {
            null
        }

    /**
     * Plays the voice task and gives a callback through a listener
     */
    fun speak(text: String, id: Int, listener: PlayerListener): Boolean {
        var engine = mSpeechEngine

        if (null == engine) {
            // The engine is created lazily on the first speak, so setContext must come first or
            // reading mContext throws because it is still uninitialized.
            engine = TextToSpeechSynthesizer(mContext)
            // A listener set before the engine existed is applied here, since setListener could
            // only store it then.
            engine.setTaskLifecycleCallback(mListener)
            mSpeechEngine = engine
        }

        // Not synchronized, so concurrent first calls may each create an engine and only the last
        // one is kept.
        return engine.speak(text, id, listener)
    }

    /**
     * Returns null when no engine exists yet or stopping throws.
     */
    fun stop(): Unit? =
        try {
            mSpeechEngine?.stop()
        } catch (e: Throwable) {
            null
        }

    interface PlayerListener {
        /**
         * It is called when a play task starts
         * @param id Corresponds to id of the task in sequence
         */
        fun onStart(id: Int)

        /**
         * It is called when an error occurs to play a task
         * @param id Corresponds to id of the task in sequence
         */
        fun onError(id: Int)

        /**
         * It is called when a play task is finished or cancelled
         * @param id Corresponds to id of the task in sequence
         */
        fun onFinish(id: Int)
    }

    private var mSpeechEngine: TextToSpeechSynthesizer? = null
    private lateinit var mContext: Context
}
