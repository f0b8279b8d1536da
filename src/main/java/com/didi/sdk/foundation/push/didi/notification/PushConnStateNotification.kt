/*
 * Keeps a push connection service in the foreground with a notification that matches the current
 * connection state, and broadcasts an online or offline action. showByState is the entry point. It
 * routes to one of three show methods, and each of them re-checks the push center's live
 * connection before acting, so the live status overrides the requested state. The chosen method
 * asks a lazily loaded provider for the notification and promotes the service through
 * startForegroundWithNotification. A toggle decides whether the old foreground state is dropped
 * first. All notifications share one id, which cancel() also uses.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.Manifest
import android.app.Notification
import android.app.Service
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ExceptionReporter
import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.NotificationUtil
import kotlin.jvm.JvmStatic
import loader.PluginLoader

class PushConnStateNotification {
    /**
     * Resolved once, on first use: the plugin-supplied PushNotificationProvider if the loader
     * returns one, otherwise the default resource-backed provider.
     */
    private val _provider by lazy {
        PluginLoader.load(PushNotificationProvider::class.java).get()
                ?: DefaultPushNotificationProvider()
    }

    /**
     * 灰度开关：开启后 startForeground 前不再先调用 stopForeground。
     */
    private fun isProcessPerfEnabled(): Boolean {
        return ToggleManager.getInstance()
                .getToggle("hhdriver_push_notification_process_perf", false)
                .isEnabled()
    }

    /**
     * Unless the toggle is on, the service first leaves the foreground and drops its notification
     * before being promoted again. Because notificationId is the same for every state, the new
     * notification replaces the old one.
     */
    private fun startForegroundWithNotification(service: Service, notification: Notification, source: String) {
        val perfEnabled = isProcessPerfEnabled()
        if (!perfEnabled) {
            SpiDepsApi.logInfo(TAG, "$source: stopForeground")
            service.stopForeground(true)
        }
        SpiDepsApi.logInfo(TAG, "$source: startForeground")
        try {
            // Below API 34 the two-argument overload is used and no service type is passed.
            if (Build.VERSION.SDK_INT < 34) {
                service.startForeground(notificationId, notification)
            } else {
                // Android 14 及以上按已授予的定位、麦克风、相机权限声明前台服务类型
                var fgsType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                // Types are OR-ed bit flags: for example, with location and camera granted but not
                // microphone, fgsType becomes DATA_SYNC | LOCATION | CAMERA.
                if (ContextCompat.checkSelfPermission(service.application, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    fgsType = fgsType or ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                }
                if (ContextCompat.checkSelfPermission(service.application, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    fgsType = fgsType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                }
                if (ContextCompat.checkSelfPermission(service.application, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    fgsType = fgsType or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
                }
                service.startForeground(notificationId, notification, fgsType)
            }
        } catch (exception: Exception) {
            // Any exception from startForeground is logged and swallowed here, so the show methods
            // still send their broadcast afterwards.
            AppLogger.getLogger().log("startForeground exception = $exception")
        }
    }

    /**
     * Maps -1 to disconnected, 1 to connected, and 0 or any other value to connecting. For
     * example, state 1 while the push center reports disconnected ends up showing the connecting
     * notification.
     */
    fun showByState(state: Int, pushConnService: Service) {
        when (state) {
            -1 -> showDisconnected(pushConnService)
            0 -> showConnecting(pushConnService)
            1 -> showConnected(pushConnService)
            else -> showConnecting(pushConnService)
        }
    }

    private fun showConnected(service: Service) {
        // showConnecting calls back here only when isConnected() returns true, so the two methods
        // settle on whatever that check reports.
        if (!DiPushCenter.isConnected()) {
            showConnecting(service)
            return
        }

        val notification = _provider.getConnectedNotification()
        // A null notification from the provider skips the foreground call, but the online
        // broadcast is still sent.
        if (notification != null) {
            try {
                startForegroundWithNotification(service, notification, "showConnectedNotification")
            } catch (e: Exception) {
                ExceptionReporter.getInstance().report("PushConnStateNotification", e)
                SpiDepsApi.logError("PushNotification -> ",
                    "Failed to showConnectedNotification.${e.localizedMessage}")
            }
        }
        sendOnlineBroadcast()
    }

    private fun sendOnlineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_online")
    }

    private fun showConnecting(service: Service) {
        // A live connection takes priority over a requested connecting or disconnected display.
        if (DiPushCenter.isConnected()) {
            showConnected(service)
            return
        }

        val notification = _provider.getConnectingNotification()
        if (notification != null) {
            try {
                startForegroundWithNotification(service, notification, "showConnectingNotification")
            } catch (e: Exception) {
                ExceptionReporter.getInstance().report("PushConnStateNotification", e)
                SpiDepsApi.logError("PushNotification -> ",
                    "Failed to showConnectingNotification.${e.localizedMessage}")
            }
        }
        // Connecting and disconnected both send the same offline action, so receivers cannot tell
        // those two states apart.
        sendOfflineBroadcast()
    }

    private fun showDisconnected(service: Service) {
        if (DiPushCenter.isConnected()) {
            showConnected(service)
            return
        }

        val notification = _provider.getDisconnectedNotification()
        if (notification != null) {
            try {
                startForegroundWithNotification(service, notification, "showDisconnectedNotification")
            } catch (e: Exception) {
                ExceptionReporter.getInstance().report("PushConnStateNotification", e)
                SpiDepsApi.logError("PushNotification -> ",
                    "Failed to showDisconnectedNotification.${e.localizedMessage}")
            }
        }
        sendOfflineBroadcast()
    }

    private fun sendOfflineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_offline")
    }

    companion object {
        @JvmStatic
        val notificationId = PushConnStateNotification::class.java.hashCode()
        private const val TAG = "PushNotification -> "

        // 取消推送连接状态通知
        @JvmStatic
        fun cancel() {
            // Targets the connection notification by using the same id that the foreground service
            // posts under.
            NotificationUtil.cancelNotification(notificationId)
        }
    }

}
