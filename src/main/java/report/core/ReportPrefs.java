/*
 * Wraps the private SharedPreferences file "key_report" in a lazily created singleton. Each static
 * getter and setter goes through getInstance, so the preferences are opened once with the first
 * context passed in. Setters use apply, which updates the in-memory values at once and writes them
 * to disk asynchronously.
 */
package report.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 上報SharedPreferences
 */
public class ReportPrefs {
    public static final String PREFS_NAME = "key_report";
    public static final String KEY_FETCH_CONFIG_LAST_MODIFY = "fetch_config_last_modify";
    public static final String KEY_FIRST_TIME_REQUEST_CAM_PER = "first_time_request_cam_per";
    public static ReportPrefs instance;
    public final SharedPreferences prefs;

    public ReportPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The method is already synchronized, so the inner double-check adds nothing. The first
     * context opens the preferences, and contexts passed on later calls are ignored.
     */
    public static synchronized ReportPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportPrefs.class) {
                if (instance == null) {
                    instance = new ReportPrefs(context);
                }
            }
        }
        return instance;
    }

    public static void setFetchConfigLastModify(Context context, String value) {
        getInstance(context).prefs.edit().putString(KEY_FETCH_CONFIG_LAST_MODIFY, value).apply();
    }

    public static String getFetchConfigLastModify(Context context) {
        // Returns an empty string until a value has been stored.
        return getInstance(context).prefs.getString(KEY_FETCH_CONFIG_LAST_MODIFY, "");
    }

    public static void setFirstTimeRequestCamPer(Context context, long value) {
        getInstance(context).prefs.edit().putLong(KEY_FIRST_TIME_REQUEST_CAM_PER, value).apply();
    }

    public static long getFirstTimeRequestCamPer(Context context) {
        // Returns 0 until a time has been recorded, so 0 means the value was never set.
        return getInstance(context).prefs.getLong(KEY_FIRST_TIME_REQUEST_CAM_PER, 0);
    }
}
