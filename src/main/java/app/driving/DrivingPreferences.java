/*
 * Stores self-driving map settings in one private shared-preferences file through a lazily
 * created, process-wide instance that keeps one preferences handle and one editor. Voice-assistant
 * keys are built by prefixing keyPrefix, so setKeyPrefix must run before those getters and setters
 * to reach the intended entries. City, last-location and traffic keys are shared by all prefixes.
 * Each setter writes one value and calls save, which applies it asynchronously; after release the
 * old object returns defaults and ignores writes.
 */
package app.driving;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;

public class DrivingPreferences {

    /**
     * DrivingSettings opens the same file name with the same key names, so both classes read and
     * write the same stored values.
     */
    public static final String prefsName = "map_setting_selfdriving";

    public static final String cityIdKey = "CURRENT_CITY_ID";
    public static final String cityNameKey = "CURRENT_CITY_NAME";

    /**
     * Each suffix is appended to keyPrefix; with a prefix of "42" the voice-assistant flag lives
     * under "42_IS_USED_VOICEASSIST".
     */
    public static final String voiceAssistUsedSuffix = "_IS_USED_VOICEASSIST";
    public static final String voiceGuideLastShownSuffix = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";
    public static final String guideShownTimesSuffix = "_SHOWED_VOICEASSIST_GUIDE_TIMES";
    public static final String voiceTipsLastShownSuffix = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";

    public static final String lastLatitudeKey = "LAST_LATITUDE";
    public static final String lastLongitudeKey = "LAST_LONGITUDE";

    public static final String trafficRoadKey = "OPEN_TRAFFIC_ROAD";

    public static DrivingPreferences instance;

    public SharedPreferences preferences;
    /**
     * One editor is reused for every write; because each setter applies at once, edits are not
     * left pending between calls.
     */
    public SharedPreferences.Editor editor;
    public String keyPrefix;

    /**
     * Only the preferences and editor obtained through the application context are kept; the
     * passed context itself is not stored.
     */
    public DrivingPreferences(Context context) {
        preferences = context.getApplicationContext().
                getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The context is used only when no instance exists yet; later calls return the existing object
     * and ignore their argument.
     */
    public static DrivingPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (DrivingPreferences.class) {
                if (instance == null) {
                    instance = new DrivingPreferences(context);
                }
            }
        }
        return instance;
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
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
            return preferences.getBoolean(trafficRoadKey, true);//默认open路况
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
     * save must run before editor is nulled, otherwise it finds no editor and skips the apply.
     * Clearing instance makes the next getInstance build a new object, while references to this
     * one keep the nulled fields.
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
     * A null location is ignored and leaves the previous coordinates in place; coordinates are
     * stored as decimal text, so a latitude of 39.9 becomes "39.9".
     */
    public void saveLocation(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        if (preferences != null) {
            editor.putString(lastLatitudeKey, String.valueOf(latLng.latitude));
            editor.putString(lastLongitudeKey, String.valueOf(latLng.longitude));
            save();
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

    public LatLng getLastLocation() {
        if (preferences != null) {
            String lastLatitudeStr = preferences.getString(lastLatitudeKey, "");
            String lastLongitudeStr = preferences.getString(lastLongitudeKey, "");
            // Both strings must be present, so a location never saved, or a released object,
            // yields null; stored text that is not a number makes Double.valueOf throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(lastLatitudeStr) && !TextUtils.isEmpty(lastLongitudeStr)) {
                    double latitude = Double.valueOf(lastLatitudeStr);
                    double longitude = Double.valueOf(lastLongitudeStr);
                    return new LatLng(latitude, longitude);
            }
        }
        return null;
    }

    public int getGuideShownTimes() {
        if (preferences != null) {
            return preferences.getInt(keyPrefix + guideShownTimesSuffix, 0);
        } else {
            return 0;
        }
    }

    public void setTrafficRoadOpen(boolean open) {
        if (editor != null) {
            editor.putBoolean(trafficRoadKey, open);
            save();
        }
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background without
     * reporting failure; with no editor it does nothing.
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
