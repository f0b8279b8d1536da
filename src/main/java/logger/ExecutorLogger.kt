/*
 * Static logcat helpers that write at debug, info and error levels under one shared tag.
 */
package logger

import android.util.Log
import com.didi.sdk.the_one_executors.TAG

/**
 * The executors' log, to logcat under their tag.
 */
object ExecutorLogger {

    /**
     * JvmStatic lets Java callers write ExecutorLogger.log without going through INSTANCE.
     */
    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}
