/*
 * Checks that the AppInfo singleton is an AppInfoProvider and that its getters read values from
 * the user_session and app_config shared-preference files. The remaining getters return fixed
 * values. Each test writes those files before calling the getters, and a fixed app id is returned
 * only while a config flag is set.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.didi.sdk.business.api.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInfoProviderTest {

    /**
     * Returns an editor for a private preference file of the Robolectric application. Callers
     * chain puts and end with commit, so the getters see the values at once.
     */
    private static SharedPreferences.Editor prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    @Test
    public void appInfoGettersReadConfigAndSession() {
        AppInfo info = AppInfo.getInstance();
        assertTrue(info instanceof AppInfoProvider);
        assertSame(info, AppInfo.get());

        // user_id feeds both getUserId and getDriverId, and business_id feeds getProductId.
        prefs("user_session").putString("user_id", "42").putString("business_id", "260").commit();
        prefs("app_config").putInt("city_id", 1).commit();
        assertEquals("42", info.getUserId());
        assertEquals("42", info.getDriverId());
        assertEquals("260", info.getProductId());
        assertEquals(1, info.getCityId());
        assertEquals("com.peltelin.driver", info.getPackageName());
        assertEquals("1.0(1)-official-release-hh-bizType(1)-appId(2010000001)-companyId(1)-msgGateType(1)-wxKey()",
                info.getDetailedUserAgent());

        assertFalse(info.isUnionApp());
        assertFalse(info.isThirdPartnerApp());
        assertEquals(0, info.getAppType());
        // The user agent is built from the runtime OS release and device model, so the expected
        // value reads the same Build fields instead of fixing them.
        assertEquals("mvpdriver/Android/" + Build.VERSION.RELEASE + "/" + Build.MODEL + "/1.0", info.getUserAgent());
        assertEquals(5, info.getClientTypeValue());

        // The main and first colors are ARGB ints. The accent color is the main color's RGB digits
        // as a string starting with #.
        assertEquals(0xFFFF7D41, info.getMainColor());
        assertEquals("#FF7D41", info.getAccentColor());
        assertEquals(0xFF46648C, info.getFirstColor());
    }

    @Test
    public void fixedAppIdOnlyWhileConfigEnablesIt() {
        AppInfo info = AppInfo.getInstance();
        // With the flag absent the fixed id is the empty string. It becomes the configured id only
        // after fixed_app_id_enabled is stored as true.
        assertEquals("", info.getFixedAppId());
        prefs("app_config").putBoolean("fixed_app_id_enabled", true).commit();
        assertEquals("2010000001", info.getFixedAppId());
    }
}
