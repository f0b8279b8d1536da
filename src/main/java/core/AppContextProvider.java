/*
 * One shared instance holds the pay module's context and extra info in volatile fields, so any
 * thread reads the latest values.
 */
package core;

import android.content.Context;

import java.util.Map;

/**
 * The context and extra info (utm and channel) that the pay module was given; null until set.
 */
public final class AppContextProvider {

    private static final AppContextProvider INSTANCE = new AppContextProvider();
    private volatile Context context;
    private volatile Map<String, String> extInfo;

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the one passed, so an Activity given here is
        // not held; null clears the field.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Map<String, String> getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(Map<String, String> extInfo) {
        // The map is stored as given, not copied, so later changes by the caller show through.
        this.extInfo = extInfo;
    }
}
