/*
 * Three getters, one per link state (connected, disconnected, connecting), each answered on its
 * own.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification

/**
 * The notifications of the push connection's states; null shows none.
 */
interface PushNotificationProvider {
    fun getConnectedNotification(): Notification?

    fun getDisconnectedNotification(): Notification?

    fun getConnectingNotification(): Notification?
}
