/*
 * Forwards debug and warning lines to android.util.Log with the caller's tag, through one shared
 * Logger that logger() returns as a static call.
 */
package app.abi

import android.util.Log

/**
 * The APM's log: lines go to the Android log under the caller's tag.
 */
object LogHelper {

    private val logger = Logger()

    @JvmStatic
    fun logger(): Logger = logger

    class Logger {
        fun debug(tag: String, msg: String) {
            Log.d(tag, msg)
        }

        fun warn(tag: String, msg: String) {
            Log.w(tag, msg)
        }
    }
}
