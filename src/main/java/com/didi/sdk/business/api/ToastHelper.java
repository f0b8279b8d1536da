package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Shows short toasts on the app's context, from any thread; an empty text shows nothing.
 */
public final class ToastHelper {

    private static final ToastHelper INSTANCE = new ToastHelper();

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(
                () -> com.didi.sdk.util.ToastHelper.showToast(AppProvider.getInstance().getAppContext(), text));
    }
}
