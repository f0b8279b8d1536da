/*
 * buildNotificationFromRes resolves the string and hands it to buildNotification. Neither of them
 * posts the notification, so the caller shows it under its own id, and cancelNotification later
 * removes it by that same id.
 */
package com.didi.sdk.foundation.tools

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.didi.support.notification.NotificationChannelHelper

/**
 * The app's plain notifications: its name as title, the given text, on the foreground-service
 * channel of NotificationChannelHelper (the push connection's state shows through it).
 */
object NotificationUtil {

    @JvmStatic
    fun buildNotificationFromRes(@StringRes textRes: Int, autoCancel: Boolean): Notification =
        buildNotification(AppTools.getAppContext().getString(textRes), autoCancel)

    @JvmStatic
    fun buildNotification(text: String, autoCancel: Boolean): Notification {
        val context = AppTools.getAppContext()
        // From API 26 a notification needs a channel, so the foreground-service channel is used;
        // older versions take no channel.
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            Notification.Builder(context, NotificationChannelHelper.getForegroundServiceChannelId(context))
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        // The small icon is the app's own icon. With autoCancel true, a tap on the notification
        // dismisses it.
        return builder.setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(text)
            .setAutoCancel(autoCancel)
            .build()
    }

    @JvmStatic
    fun cancelNotification(id: Int) {
        manager(AppTools.getAppContext()).cancel(id)
    }

    /**
     * The system's notification service, cast to NotificationManager.
     */
    private fun manager(context: Context) = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
