/*
 * Shows a short toast only when there is a context and non-empty text; showToast and showInfo
 * behave the same.
 */
package com.didi.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts of the app.
 */
public final class ToastHelper {

    public static void showInfo(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        showInfo(context, text);
    }
}
