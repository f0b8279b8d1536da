package com.didi.sdk.foundation.tools

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes

/**
 * The app's plain notifications: its name as title, the given text, on the app's channel.
 */
object NotificationUtil {

    private const val CHANNEL_ID = "driver_default"

    @JvmStatic
    fun buildNotificationFromRes(@StringRes textRes: Int, autoCancel: Boolean): Notification =
        buildNotification(AppTools.getAppContext().getString(textRes), autoCancel)

    @JvmStatic
    fun buildNotification(text: String, autoCancel: Boolean): Notification {
        val context = AppTools.getAppContext()
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            manager(context).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.applicationInfo.loadLabel(context.packageManager), NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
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

    private fun manager(context: Context) = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
