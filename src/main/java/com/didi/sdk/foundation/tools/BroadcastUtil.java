/*
 * Both overloads end in LocalBroadcastManager for the application context. The intent therefore
 * reaches only receivers registered through LocalBroadcastManager in this process, such as those
 * added by DiPushManager.registerReceiver.
 */
package com.didi.sdk.foundation.tools;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppProvider;

/**
 * Sends app-internal broadcasts, through LocalBroadcastManager, where the app's receivers (the
 * serving map's among them) register.
 */
public final class BroadcastUtil {

    public static void sendBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    public static void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(AppProvider.getInstance().getAppContext()).sendBroadcast(intent);
    }
}
