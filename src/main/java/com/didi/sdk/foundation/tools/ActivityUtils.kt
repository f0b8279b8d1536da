/*
 * Moves the task of the current top activity, as reported by AppTools, to the foreground through
 * ActivityManager.moveTaskToFront. The first two methods differ only in where the context and
 * logger come from. bringAppToFront fetches the app context from AppTools and passes it to
 * bringActivityToFront.
 */
package com.didi.sdk.foundation.tools

import android.app.ActivityManager
import android.content.Context
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.tools.utils.AppStateUtils
import com.peltelin.driver.util.SystemServices
import kotlin.jvm.JvmStatic

class ActivityUtils {
    companion object {
        @JvmStatic
        fun bringActivityToFront(context: Context) {
            val topActivity = AppTools.getTopActivity()
            // With no top activity there is no task id to move, so the call logs and returns
            // without touching ActivityManager.
            if (topActivity == null) {
                AppLogger.l().f("bringActivityToFront fail")
                return
            }
            try {
                val am =
                    SystemServices.getSystemService(context.applicationContext, Context.ACTIVITY_SERVICE) as ActivityManager
                // MOVE_TASK_WITH_HOME asks the system to place the home activity beneath the moved
                // task. Any exception from the service lookup, the cast or the move is logged and
                // swallowed, so callers never see a failure.
                am.moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                AppLogger.l().logWithTag("AppUtil", "failed to bringActivityToFront. ", e)
            }
        }

        @JvmStatic
        fun bringCurrentActivityToFront() {
            val topActivity = AppTools.getTopActivity()
            // Same null guard as the context variant, but this variant takes the context from
            // AppTools and logs through AppTools.logInfo.
            if (topActivity == null) {
                AppTools.logInfo("bringActivityToFront fail")
                return
            }
            try {
                val am = SystemServices.getSystemService(AppTools.getAppContext(), Context.ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                AppTools.logInfo("AppUtil failed to bringActivityToFront. ", e)
            }
        }

        @JvmStatic
        fun bringAppToFront() {
            val context = AppTools.getAppContext()
            // The move happens only when AppStateUtils reports the app as not running; otherwise
            // the method does nothing.
            if (!AppStateUtils.AppState.isAppRunning(context)) {
                bringActivityToFront(context)
            }
        }
    }
}
