/*
 * Keeps a clean-exit flag and the last reported exit time in a FeatureManager handle. report must
 * run once per launch, before onDestroy. It reads the flag, then sets it to 0, so only a later
 * onDestroy restores 1.
 */
package com.peltelin.driver.other.recoverreport

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.FeatureManager

/**
 * Reports how the previous run ended: whether it reached onDestroy, and on Android 11+ the exit
 * reason the system recorded for it. Nothing is tracked after a clean exit with no new reason.
 */
object TerminateAppTracker {
    private const val KEY_CLEAN_EXIT = "clean_exit"
    private const val KEY_REPORTED_EXIT_TIME = "reported_exit_time"

    private val storage = FeatureManager.getInstance().getHandle("TerminateAppTracker")

    @JvmStatic
    fun report() {
        // "1" (also the answer on a first launch) means the last run reached onDestroy.
        val cleanExit = storage.getString(KEY_CLEAN_EXIT, "1") == "1"
        // Stays 0 if the process dies before onDestroy, and the next launch reads that as an
        // unclean exit.
        storage.putString(KEY_CLEAN_EXIT, "0")

        val params = HashMap<String, Any>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val am = AppProvider.getInstance().appContext
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null package means this app, pid 0 means any process, and 1 keeps only the latest
            // record.
            val exit = am.getHistoricalProcessExitReasons(null, 0, 1).firstOrNull()
            // A record no newer than the stored timestamp was already reported, so each exit
            // record is sent once.
            if (exit != null && exit.timestamp > storage.getLong(KEY_REPORTED_EXIT_TIME, 0)) {
                storage.putLong(KEY_REPORTED_EXIT_TIME, exit.timestamp)
                params["exit_reason"] = exit.reason
                params["exit_status"] = exit.status
                params["exit_importance"] = exit.importance
                params["exit_description"] = exit.description ?: ""
                // Converts milliseconds to seconds: 5,500 becomes 5.
                params["exit_timestamp"] = exit.timestamp / 1000
            }
        }
        if (cleanExit && params.isEmpty()) {
            return
        }
        params["clean_exit"] = if (cleanExit) 1 else 0
        EventTracker.getInstance().trackEvent("hh_driver_terminate_reason_bt", params)
    }

    @JvmStatic
    fun onDestroy() {
        storage.putString(KEY_CLEAN_EXIT, "1")
    }
}
