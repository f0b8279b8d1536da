// Stands in for the SDK's system utility (com.didi.sdk.util): the device identifier that the
// location SDK reports under "ddfp"; the IMEI can't be read here, so it is the Android id.
package com.didi.sdk.util;

import android.provider.Settings;

import com.didi.sdk.business.api.AppProvider;

public final class SystemUtil {

    private SystemUtil() {
    }

    public static String getIMEI() {
        return Settings.Secure.getString(AppProvider.get().getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
