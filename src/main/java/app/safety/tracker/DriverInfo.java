/*
 * Holds the identity and context of the current driver. It copies token, IDs, bizType, country and
 * coordinate from an ITrackerContext, plus optional extra info. Country and coordinate can be
 * saved to SharedPreferences in encoded form and read back, under keys derived from driverId, so
 * update should run before any save or load.
 */
package app.safety.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.ExtraData;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;

import codec.EncodeUtils;
import util.AppContextProvider;
import util.AppUtils;

public class DriverInfo {
    public String token = null;
    public String driverId = null;
    /**
     * Stays -1 until update receives a non-null context.
     */
    public int bizType = -1;
    public int dataSourceType;
    public String extraInfo;
    public String country;
    public String coordinate;
    /**
     * update sets this to C in the hitchhiking case. No line in update sets it back to empty.
     */
    public String keyPrefix = "";

    /**
     * A null context leaves the identity fields as they were. A null Country or GPSCoordinate
     * keeps the previous country or coordinate instead of clearing it, and a null extra keeps
     * extraInfo.
     */
    public void update(ITrackerContext context, ExtraData extra) {
        if (context != null) {
            token = context.getToken();
            driverId = context.getDriverId();
            bizType = context.getBizType();
            dataSourceType = context.getDataSourceType();

            Country ctx = context.getCountry();
            if (ctx != null) {
                country = ctx.getValue();
            }

            GPSCoordinate gpsCoordinate = context.getGPSCoordinate();
            if (gpsCoordinate != null) {
                coordinate = gpsCoordinate.getValue();
            }

            if (context.getAppSource() == AppSource.DIDI_HITCHHIKING && bizType == Constants.ExtraKeys.BIZ_TYPE_HITCHHIKING) {
                keyPrefix = "C";
            }
        }

        if (extra != null) {
            extraInfo = extra.getInfo();
        }
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Passes null extra, so any extraInfo stored earlier is kept.
     */
    public void updateFrom(ITrackerContext context) {
        update(context, null);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so no in-memory country and no stored country
     * gives true.
     */
    public boolean isCountrySaved(Context context) {
        return TextUtils.equals(country, loadCountry(context));
    }

    public String getToken() {
        return token;
    }

    public String getCoordinate() {
        return coordinate;
    }

    /**
     * The key is built from driverId. If driverId is still null, Java concatenation yields
     * "nullSP_KEY_DRIVER_COUNTRY" before buildKey is applied.
     */
    public final String loadCountry(Context context) {
        SharedPreferences sp = AppUtils.getPrefs(context);
        return EncodeUtils.decode(sp.getString(AppContextProvider.buildKey(driverId + Constants.DRIVER_COUNTRY_KEY), null));
    }

    public final String loadCoordinate(Context context) {
        SharedPreferences sp = AppUtils.getPrefs(context);
        return EncodeUtils.decode(sp.getString(AppContextProvider.buildKey(driverId + Constants.DRIVER_COORDINATE_KEY), null));
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    public int getBizType() {
        return bizType;
    }

    public String getCountry() {
        return country;
    }

    /**
     * For example, keyPrefix C with driverId 123 gives C123, and an empty prefix returns driverId
     * unchanged.
     */
    public String getFullDriverId() {
        if (TextUtils.isEmpty(keyPrefix)) {
            return driverId;
        }
        return keyPrefix + driverId;
    }

    /**
     * Empty values are skipped, so a stored country or coordinate is not overwritten with an empty
     * one. Keys use plain driverId, not getFullDriverId, matching the load methods. apply writes
     * in the background.
     */
    public void saveToPrefs(Context ctx) {
        SharedPreferences.Editor editor = AppUtils.getEditor(ctx);
        if (!TextUtils.isEmpty(country)) {
            String key = AppContextProvider.buildKey(driverId + Constants.DRIVER_COUNTRY_KEY);
            String value = EncodeUtils.encode(country);

            editor.putString(key, value);
        }

        if (!TextUtils.isEmpty(coordinate)) {
            String key = AppContextProvider.buildKey(driverId + Constants.DRIVER_COORDINATE_KEY);
            String value = EncodeUtils.encode(coordinate);

            editor.putString(key, value);
        }
        editor.apply();
    }

    public boolean isCoordinateSaved(Context context) {
        return TextUtils.equals(coordinate, loadCoordinate(context));
    }
}
