/*
 * Persists the same self-driving settings as DrivingPreferences, under the identical file name and
 * key names, plus three hot-activity values: last shown time, last joined time and show count.
 * Voice-assistant keys are prefixed by keyPrefix from setKeyPrefix, whereas hot-activity keys are
 * prefixed by the user id read from DrivingParams on every call, so they follow the current user
 * without setup. The lazily created singleton keeps one preferences handle and one editor; every
 * setter writes and applies asynchronously, and release flushes, detaches both and clears the
 * singleton.
 */
package app.driving;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.nav.driving.sdk.params.DrivingParams;

public class DrivingSettings {

    public static final String prefsName = "map_setting_selfdriving";

    public static final String cityIdKey = "CURRENT_CITY_ID";
    // 缓存城市名称
    public static final String cityNameKey = "CURRENT_CITY_NAME";

    /**
     * Appended to keyPrefix, so a prefix of "42" gives "42_SHOWED_VOICEASSIST_GUIDE_TIMES"; a
     * different prefix reads separate values.
     */
    public static final String voiceAssistUsedSuffix = "_IS_USED_VOICEASSIST";
    public static final String voiceGuideLastShownSuffix = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";
    public static final String guideShownTimesSuffix = "_SHOWED_VOICEASSIST_GUIDE_TIMES";
    public static final String voiceTipsLastShownSuffix = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";

    public static final String lastLatitudeKey = "LAST_LATITUDE";
    public static final String lastLongitudeKey = "LAST_LONGITUDE";

    public static final String trafficRoadKey = "OPEN_TRAFFIC_ROAD";

    /**
     * These are used as suffixes: the current user id is prepended to each, giving one set of
     * hot-activity values per user id.
     */
    public static final String hotActivityLastShowKey = "old_self_driving_hotactivity_last_show";
    public static final String hotActivityLastJoinKey = "old_self_driving_hotactivity_last_join";
    public static final String hotActivityShowTimesKey = "old_self_driving_hotactivity_show_times";

    public static DrivingSettings instance;

    public SharedPreferences preferences;
    /**
     * Shared by all setters; each applies immediately, so no edit waits for another call.
     */
    public SharedPreferences.Editor editor;
    public String keyPrefix;

    public DrivingSettings(Context context) {
        preferences = context.getApplicationContext().
                getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Only the first call's context is used; it is reduced to its application context's
     * preferences and not stored.
     */
    public static DrivingSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (DrivingSettings.class) {
                if (instance == null) {
                    instance = new DrivingSettings(context);
                }
            }
        }
        return instance;
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    public void setHotActivityLastJoin(long lastJoin) {
        if (editor != null) {
            // The user id is fetched at write time, so a value written before a user switch is not
            // seen by getHotActivityLastJoin afterwards.
            editor.putLong(DrivingParams.getInstance().getUserInfo().getUserId() + hotActivityLastJoinKey, lastJoin);
            save();
        }
    }

    public boolean isVoiceAssistUsed() {
        if (preferences != null) {
            return preferences.getBoolean(keyPrefix + voiceAssistUsedSuffix, false);
        } else {
            return false;
        }
    }

    public void setVoiceGuideLastShown(long lastShown) {
        if (editor != null) {
            editor.putLong(keyPrefix + voiceGuideLastShownSuffix, lastShown);
            save();
        }
    }

    public boolean isTrafficRoadOpen() {
        if (preferences != null) {
            return preferences.getBoolean(trafficRoadKey, true);
        } else {
            return true;
        }
    }

    public long getVoiceTipsLastShown() {
        if (preferences != null) {
            return preferences.getLong(keyPrefix + voiceTipsLastShownSuffix, 0);
        } else {
            return 0;
        }
    }

    public void setVoiceTipsLastShown(long lastShown) {
        if (editor != null) {
            editor.putLong(keyPrefix + voiceTipsLastShownSuffix, lastShown);
            save();
        }
    }

    /**
     * Returns 0 when the current user id has no count yet or the object was released.
     */
    public int getHotActivityShowTimes() {
        if (preferences != null) {
            return preferences.getInt(DrivingParams.getInstance().getUserInfo().getUserId() + hotActivityShowTimesKey, 0);
        } else {
            return 0;
        }
    }

    /**
     * save runs first because it does nothing once editor is null; afterwards getters return their
     * defaults, setters are ignored, and getInstance creates a new object.
     */
    public void release() {
        save();
        editor = null;
        preferences = null;
        instance = null;
    }

    public void setCityName(String cityName) {
        if (editor != null) {
            editor.putString(cityNameKey, cityName);
            save();
        }
    }

    public void setVoiceAssistUsed(boolean isUsed) {
        if (editor != null) {
            editor.putBoolean(keyPrefix + voiceAssistUsedSuffix, isUsed);
            save();
        }
    }

    /**
     * 0 means no show time is stored for the current user id.
     */
    public long getHotActivityLastShow() {
        if (preferences != null) {
            return preferences.getLong(DrivingParams.getInstance().getUserInfo().getUserId() + hotActivityLastShowKey, 0);
        } else {
            return 0;
        }
    }

    public String getCityId() {
        if (preferences != null) {
            return preferences.getString(cityIdKey, "");
        } else {
            return "";
        }
    }

    public void setGuideShownTimes(int times) {
        if (editor != null) {
            editor.putInt(keyPrefix + guideShownTimesSuffix, times);
            save();
        }
    }

    public long getVoiceGuideLastShown() {
        if (preferences != null) {
            return preferences.getLong(keyPrefix + voiceGuideLastShownSuffix, 0);
        } else {
            return 0;
        }
    }

    public void setCityId(String cityId) {
        if (editor != null) {
            editor.putString(cityIdKey, cityId);
            save();
        }
    }

    /**
     * 0 until setGuideShownTimes stores a count under the current prefix.
     */
    public int getGuideShownTimes() {
        if (preferences != null) {
            return preferences.getInt(keyPrefix + guideShownTimesSuffix, 0);
        } else {
            return 0;
        }
    }

    public long getHotActivityLastJoin() {
        if (preferences != null) {
            return preferences.getLong(DrivingParams.getInstance().getUserInfo().getUserId() + hotActivityLastJoinKey, 0);
        } else {
            return 0;
        }
    }

    public void setHotActivityLastShow(long lastShow) {
        if (editor != null) {
            editor.putLong(DrivingParams.getInstance().getUserInfo().getUserId() + hotActivityLastShowKey, lastShow);
            save();
        }
    }

    public void setTrafficRoadOpen(boolean open) {
        if (editor != null) {
            editor.putBoolean(trafficRoadKey, open);
            save();
        }
    }

    public void setHotActivityShowTimes(int times) {
        if (editor != null) {
            editor.putInt(DrivingParams.getInstance().getUserInfo().getUserId() + hotActivityShowTimesKey, times);
            save();
        }
    }

    /**
     * apply commits to memory at once and to disk in the background, with no success result.
     */
    public final void save() {
        if (editor != null) {
            editor.apply();
        }
    }

    public String getCityName() {
        if (preferences != null) {
            return preferences.getString(cityNameKey, "");
        } else {
            return "";
        }
    }
}
