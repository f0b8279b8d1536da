/*
 * Runs the action inline when already on the main looper, so it happens before runOnMain returns;
 * otherwise it is queued through Schedulers.
 */
package com.didi.sdk.tools.utils

import android.os.Looper

/**
 * Runs work on the main thread: at once when called there, else posted to it.
 */
object ThreadUtils {

    @JvmStatic
    fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            Schedulers.runOnMain { action() }
        }
    }
}
