/*
 * Answers app-wide settings from three places: build constants returned as they are, values read
 * at each call from the app context and system defaults, and city, area and fixed-app-id values
 * from private preferences. Nothing is cached, so a preference written elsewhere is seen on the
 * next call. The context is fetched from AppProvider on every use.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppProvider;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.util.AppUtils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's build facts, its system locale settings, and the city, area and fixed-app-id settings
 * kept in the "app_config" preferences (keys city_id, area_id, fixed_app_id_enabled).
 */
public final class AppConfig {

    public static final String PREFS_NAME = "app_config";
    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_AREA_ID = "area_id";
    public static final String KEY_FIXED_APP_ID_ENABLED = "fixed_app_id_enabled";

    public static final String BIZ_TYPE = "1";
    public static final String REGION = "CN";
    public static final String WX_KEY = "";
    public static final String FLAVOR = "hh";
    public static final String COMPANY_ID = "1";
    public static final String MSG_GATE_TYPE = "1";
    public static final String BRAND = "peltelin";

    private static Context context() {
        return AppProvider.get().getAppContext();
    }

    private static SharedPreferences prefs() {
        // MODE_PRIVATE keeps the file readable only by this app. The platform returns the same
        // SharedPreferences instance for the same name within a process.
        return context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getBizType() {
        return BIZ_TYPE;
    }

    public static String getRegion() {
        return REGION;
    }

    public static String getWxKey() {
        return WX_KEY;
    }

    public static String getChannel() {
        return AppUtils.getChannel();
    }

    public static String getBuildType() {
        // This is decided at run time from the Application's debuggable flag, not from a build
        // constant.
        return HHDriverApplication.getInstance().isDebuggable() ? "debug" : "release";
    }

    public static String getFlavor() {
        return FLAVOR;
    }

    public static String getAppId() {
        // The value is read from the APP_ID string resource of the app context on every call.
        return context().getString(R.string.APP_ID);
    }

    public static String getCompanyId() {
        return COMPANY_ID;
    }

    public static String getMsgGateType() {
        return MSG_GATE_TYPE;
    }

    public static String getBrand() {
        return BRAND;
    }

    public static int getCityId() {
        // Returns 0 when no city has been stored; getAreaId behaves the same way.
        return prefs().getInt(KEY_CITY_ID, 0);
    }

    public static int getAreaId() {
        return prefs().getInt(KEY_AREA_ID, 0);
    }

    /** The system locale, for example "zh_CN". */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    /** The system language tag, for example "zh-CN". */
    public static String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getAppName() {
        // This is the label loaded from the app's manifest through the package manager, so a
        // localized label follows the system language.
        return context().getApplicationInfo().loadLabel(context().getPackageManager()).toString();
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getTimeZone() {
        // Returns a zone ID such as "Asia/Shanghai", not an offset.
        return TimeZone.getDefault().getID();
    }

    public static boolean isFixedAppIdEnabled() {
        // Returns false until the preference is written.
        return prefs().getBoolean(KEY_FIXED_APP_ID_ENABLED, false);
    }
}
