/*
 * Shows toasts through ToastHelper with the application context from AppProvider, so callers need
 * no activity.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.util.ToastHelper;

/**
 * The business layer's short toasts, shown with the application context.
 */
public final class ToastService {

    private static final ToastService INSTANCE = new ToastService();

    public static ToastService getInstance() {
        return INSTANCE;
    }

    /** An empty or null text shows nothing. */
    public void show(String text) {
        ToastHelper.showToast(AppProvider.getInstance().getAppContext(), text);
    }
}
