package com.didi.sdk.foundation.tools;

import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.api.AppProvider;

/**
 * Sends app-internal broadcasts (to this app's own receivers only).
 */
public final class BroadcastUtil {

    public static void sendBroadcast(String action) {
        Context context = AppProvider.getInstance().getAppContext();
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }

    /** The intent, sent to this app's own receivers only. */
    public static void sendBroadcast(Intent intent) {
        Context context = AppProvider.getInstance().getAppContext();
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
