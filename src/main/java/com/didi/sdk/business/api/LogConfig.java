/*
 * Carries only a context, which the logger reads through getContext; nothing here checks it for
 * null.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * Settings handed to the logger when it starts: the context whose files folder holds the log file.
 */
public class LogConfig {

    private final Context context;

    public LogConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
