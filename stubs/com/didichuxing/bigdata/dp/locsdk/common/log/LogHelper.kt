// Stands in for the location SDK's log helper (com.didichuxing.bigdata.dp.locsdk.common.log):
// prints what it is given to logcat under the tag "DLoc".
package com.didichuxing.bigdata.dp.locsdk.common.log

import android.util.Log

object LogHelper {

    /** The leveled logger the SDK's classes write to. */
    class Logger {
        fun info(msg: String) {
            Log.i("DLoc", msg)
        }
    }

    @JvmField
    val logger = Logger()

    val instance: LogHelper
        get() = this

    fun log(msg: String) {
        Log.i("DLoc", msg)
    }

    fun d(msg: String) {
        Log.d("DLoc", msg)
    }

    fun logException(e: Throwable) {
        Log.e("DLoc", e.toString(), e)
    }
}
