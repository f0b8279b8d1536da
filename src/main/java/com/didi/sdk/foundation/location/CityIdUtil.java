/*
 * Keeps one resolved city in app-private preferences. save writes all six fields in one batch, and
 * the getters read two of them back. Each call fetches the preferences through AppProvider's app
 * context.
 */
package com.didi.sdk.foundation.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppProvider;

/**
 * The city resolved for the driver's position, kept in the "location_city" preferences.
 */
public final class CityIdUtil {

    public static final String PREFS_NAME = "location_city";

    private static final CityIdUtil INSTANCE = new CityIdUtil();

    public static CityIdUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppProvider.get().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void save(String requestId, String cityId, String cityName, String province, String district, String countyId) {
        // apply makes the batch visible in memory at once and writes it to disk later; a null
        // value removes its key, so getCityId would then return "".
        prefs().edit()
                .putString("request_id", requestId)
                .putString("city_id", cityId)
                .putString("city_name", cityName)
                .putString("province", province)
                .putString("district", district)
                .putString("county_id", countyId)
                .apply();
    }

    public String getCityId() {
        return prefs().getString("city_id", "");
    }

    public String getCityName() {
        return prefs().getString("city_name", "");
    }
}
