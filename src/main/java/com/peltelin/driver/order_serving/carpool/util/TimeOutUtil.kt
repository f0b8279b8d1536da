/*
 * Arms one main-thread timeout per request. startTimer replaces any pending timer, and cancel has
 * to be called when the real answer arrives, or the timeout error still fires. Callers check
 * isTimeout to drop answers that arrive after the timeout error.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.os.Handler
import android.os.Looper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Times a request: when no answer came within the timeout, the request's callback is told an
 * error (errno TIMEOUT_ERRNO), and from then on isTimeout is true so that a late answer is dropped.
 */
class TimeOutUtil(private val timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS) {

    companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 10_000L
        const val TIMEOUT_ERRNO = -1
    }

    @Volatile
    var isTimeout = false
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var timeoutTask: Runnable? = null

    fun <T> startTimer(callback: NetRequestCallback<T>) {
        // Cancelling first keeps at most one timeout pending; a second startTimer drops the first
        // request's timer.
        cancel()
        isTimeout = false
        val task = Runnable {
            timeoutTask = null
            callback.onReceiveError(null, BaseNetResponse().apply {
                errno = TIMEOUT_ERRNO
                errmsg = "timeout"
            })
            isTimeout = true
        }
        timeoutTask = task
        handler.postDelayed(task, timeoutMillis)
    }

    fun cancel() {
        timeoutTask?.let { handler.removeCallbacks(it) }
        timeoutTask = null
    }
}
