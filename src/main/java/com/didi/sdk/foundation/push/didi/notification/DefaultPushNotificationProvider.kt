/*
 * Builds the foreground notification for each of the three push connection states. It reads state
 * texts from the push message listener's state info and uses them when present. When that text is
 * empty, it falls back to a bundled string resource. Each getter looks up the state info fresh, so
 * new text from the listener takes effect on the next call.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import app.push2.MessageHandler
import app.push2.PushManagerWrapper
import com.didi.sdk.foundation.push.R
import com.didi.sdk.foundation.tools.NotificationUtil
import com.didi.sdk.tools.utils.TextUtil

/**
 * Default implementation of [PushNotificationProvider].
 */
open class DefaultPushNotificationProvider : PushNotificationProvider {

    override fun getConnectedNotification(): Notification? {
        val pushInfo = getPushInfo()
        // The custom connected text is used only when TextUtil.isEmpty rejects it as empty;
        // otherwise the resource string is shown, and the other two getters follow the same
        // pattern.
        return if (TextUtil.isEmpty(pushInfo?.connectedText)) {
            NotificationUtil.buildNotificationFromRes(R.string.push_notification_connected_content, false)
        } else {
            NotificationUtil.buildNotification(pushInfo?.connectedText!!, false)
        }
    }

    override fun getDisconnectedNotification(): Notification? {
        val pushInfo = getPushInfo()
        return if (TextUtil.isEmpty(pushInfo?.offlineText)) {
            NotificationUtil.buildNotificationFromRes(R.string.push_notification_offline_content, false)
        } else {
            NotificationUtil.buildNotification(pushInfo?.offlineText!!, false)
        }
    }

    override fun getConnectingNotification(): Notification? {
        val pushInfo = getPushInfo()
        return if (TextUtil.isEmpty(pushInfo?.connectingText)) {
            NotificationUtil.buildNotificationFromRes(R.string.push_notification_connecting_content, false)
        } else {
            NotificationUtil.buildNotification(pushInfo?.connectingText!!, false)
        }
    }

    /**
     * Walks from the wrapper singleton down to the listener's state info. The safe calls yield
     * null when no handler or listener is set, which is why every getter reads the texts through
     * ?.
     */
    private fun getPushInfo(): MessageHandler.PushInfo? {
        return PushManagerWrapper.getInstance().messageHandler?.messageListener?.stateInfo
    }
}
