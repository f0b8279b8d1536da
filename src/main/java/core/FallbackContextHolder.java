/*
 * A singleton that returns the application context held by AppProvider whenever asked. It stores
 * no context of its own, so each call reads AppProvider afresh.
 */
package core;

import android.content.Context;

import com.didi.sdk.business.api.AppProvider;

/**
 * The application's context, for when the pay module was given none.
 */
public final class FallbackContextHolder {

    private static final FallbackContextHolder INSTANCE = new FallbackContextHolder();

    public static FallbackContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppProvider.get().getAppContext();
    }
}
