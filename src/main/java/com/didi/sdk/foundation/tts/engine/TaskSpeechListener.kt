/*
 * Turns one synthesizer task's events into calls on two optional receivers, each tagged with the
 * task's id: the task lifecycle callback and the player listener. Where an event reaches both, the
 * lifecycle callback is called before the player listener. Pause, resume, new-data, start-working
 * and synthesis-finish events are ignored.
 */
package com.didi.sdk.foundation.tts.engine

import app.tts.support.Logger
import support.TaskLifecycleCallback
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError

/**
 * Either receiver may be null, and the safe calls then skip it.
 */
internal class TaskSpeechListener(
    private val mId: Int,
    private val mListener: TtsPlayer.PlayerListener?,
    private var mTaskLifecycleCallback: TaskLifecycleCallback?
) : SpeechSynthesizerListener {
    override fun onError(speechSynthesizer: SpeechSynthesizer, speechError: SpeechError) {
        Logger.log("DSpeechSynthesizer->onError: $mId~ $speechError")
        mTaskLifecycleCallback?.onError(mId)
        mListener?.onError(mId)
    }

    /**
     * A cancel reaches the player listener as onFinish, so only the lifecycle callback can tell a
     * cancelled task from a finished one.
     */
    override fun onCancel(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onCancel(mId)
        mListener?.onFinish(mId)
    }

    override fun onSynthesizeFinish(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onStartWorking(speechSynthesizer: SpeechSynthesizer) {

    }

    /**
     * Speech start and progress go only to the lifecycle callback.
     */
    override fun onSpeechStart(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onStart(mId)
    }

    override fun onSpeechProgressChanged(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, len: Int) {
        mTaskLifecycleCallback?.onProgress(mId, bytes, len)
    }

    override fun onSpeechFinish(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onFinish(mId)
        mListener?.onFinish(mId)
    }

    override fun onSpeechPause(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onNewDataArrive(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, b: Boolean) {
    }

    override fun onSpeechResume(speechSynthesizer: SpeechSynthesizer) {
    }
}
