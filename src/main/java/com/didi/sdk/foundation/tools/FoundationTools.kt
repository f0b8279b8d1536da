/*
 * Holds one check: whether the user allows this app's notifications, read fresh on every call
 * through NotificationManagerCompat.
 */
package com.didi.sdk.foundation.tools

import androidx.core.app.NotificationManagerCompat

/**
 * System facts the foundation layer asks about.
 */
object FoundationTools {

    // 通知是否开启
    @JvmStatic
    fun isNotificationEnabled(): Boolean {
        return NotificationManagerCompat.from(AppTools.getAppContext()).areNotificationsEnabled()
    }
}
