// Stands in for the location SDK's mock-location check (com.didichuxing.bigdata.dp.locsdk): whether
// the system's mock-location setting is on.
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.provider.Settings;

public final class MockLocationChecker {

    private MockLocationChecker() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isMockLocationEnabled(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        return value != null && !"0".equals(value);
    }
}
