/*
 * Keeps waiting tasks in a list sorted by priority under its own lock. playNext always runs from a
 * main-thread post and starts the head when nothing plays. Each task's end clears current and
 * chains to the next task, so tasks play one after another without overlapping.
 */
package kp

import android.os.Handler
import android.os.Looper
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import com.didi.sdk.foundation.tts.task.CommonPlayTask

/**
 * The app's one TTS queue. Tasks wait by priority (then by arrival) and play one at a time on the
 * main thread; each task's listener hears its start and then its end or failure, by task id (the
 * task's hashCode).
 */
class TtsQueueManager private constructor() {

    /**
     * Kept in ascending priority, with equal priorities in arrival order.
     */
    private val waiting = ArrayList<CommonPlayTask>()
    private val main = Handler(Looper.getMainLooper())
    /**
     * The task now playing, or null. Only playNext and end set it.
     */
    private var current: CommonPlayTask? = null

    fun enqueue(task: CommonPlayTask) {
        synchronized(waiting) {
            // Inserts before the first strictly greater priority, so a tie goes after its equals.
            // With waiting [1,3], a new 2 lands at index 1 and a new 3 is appended.
            val at = waiting.indexOfFirst { it.priority > task.priority }
            if (at < 0) waiting.add(task) else waiting.add(at, task)
        }
        // Posted so that playing always starts on the main thread, even for enqueue calls from
        // other threads.
        main.post { playNext() }
    }

    /** Drops the task if it waits, or stops it if it plays. */
    fun cancel(id: Int) {
        synchronized(waiting) { waiting.removeAll { it.hashCode() == id } }
        // The stop is posted so it runs after main-thread work that is already queued. Whether
        // stopping ends the task is up to the task.
        main.post { current?.takeIf { it.hashCode() == id }?.stop() }
    }

    /** Drops every waiting task and stops the one playing. */
    fun stopAll() {
        synchronized(waiting) { waiting.clear() }
        main.post { current?.stop() }
    }

    private fun playNext() {
        if (current != null) return
        // Takes the head under the lock, and returns when nothing waits.
        val task = synchronized(waiting) { if (waiting.isEmpty()) null else waiting.removeAt(0) } ?: return
        current = task
        // The listener gets the task's own hashCode at start. Error and finish pass on the
        // player's id.
        task.listener?.onStart(task.hashCode())
        task.play(object : TtsPlayer.PlayerListener {
            override fun onStart(id: Int) {}

            override fun onError(id: Int) = end { task.listener?.onError(id) }

            override fun onFinish(id: Int) = end { task.listener?.onFinish(id) }

            private fun end(tell: () -> Unit) {
                // An end arriving for a task that is no longer current is ignored, so a duplicate
                // callback cannot start two tasks.
                if (current !== task) return
                current = null
                tell()
                playNext()
            }
        })
    }

    companion object {
        private val INSTANCE = TtsQueueManager()

        @JvmStatic
        fun getInstance(): TtsQueueManager = INSTANCE
    }
}
