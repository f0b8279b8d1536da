/*
 * Error level; a null throwable logs the message without a stack trace.
 */
package httpdns

import android.util.Log

/**
 * The HTTP DNS log, to logcat.
 */
object HttpLogger {

    @JvmStatic
    fun logError(tag: String, msg: String, throwable: Throwable?) {
        Log.e(tag, msg, throwable)
    }
}
