/*
 * Tests MapVendorConfig.chooseVendor, which picks the map vendor from the requested one, the
 * application's package name and a toggle, plus two helpers that read toggles. clearToggles
 * removes every toggle a test set. app() wraps the application so that code sees a chosen package
 * name.
 */
package map.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.ToggleStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MapVendorConfigTest {

    @After
    public void clearToggles() {
        ToggleStore.remove(MapVendorConfig.NEW_MAP_TYPE_TOGGLE);
        ToggleStore.remove(MapVendorConfig.HAWAII_GOOGLE_TILE_TOGGLE);
        ToggleStore.remove(MapVendorConfig.NAVI_FEATURE_TOGGLE);
    }

    @Test
    public void vendorFollowsThePackageAndItsToggles() {
        // For the test application's own package, the requested vendor is kept.
        assertEquals(MapVendor.TENCENT, MapVendorConfig.chooseVendor(MapVendor.TENCENT, RuntimeEnvironment.getApplication()));
        // With no vendor and no context the result is MapVendor.DIDI.
        assertEquals(MapVendor.DIDI, MapVendorConfig.chooseVendor(null, null));
        assertEquals(MapVendor.GOOGLE, MapVendorConfig.chooseVendor(MapVendor.GOOGLE, app(MapVendorConfig.PSNGER_PACKAGE)));
        // In the passenger package GOOGLE is kept, but TENCENT is replaced with DIDI.
        assertEquals(MapVendor.DIDI, MapVendorConfig.chooseVendor(MapVendor.TENCENT, app(MapVendorConfig.PSNGER_PACKAGE)));
        // A package name of this shape turns a DIDI request into GOOGLE.
        assertEquals(MapVendor.GOOGLE, MapVendorConfig.chooseVendor(MapVendor.DIDI, app("com.x.didiglobal.y")));
        assertEquals(MapVendor.DIDI, MapVendorConfig.chooseVendor(MapVendor.GOOGLE, app(MapVendorConfig.GSUI_PACKAGE)));
        ToggleStore.put(MapVendorConfig.NEW_MAP_TYPE_TOGGLE, true);
        // In the GSUI package a GOOGLE request becomes DIDI, unless NEW_MAP_TYPE_TOGGLE is on,
        // which makes it TENCENT.
        assertEquals(MapVendor.TENCENT, MapVendorConfig.chooseVendor(MapVendor.GOOGLE, app(MapVendorConfig.GSUI_PACKAGE)));
    }

    @Test
    public void googleTilesAndNaviFeatureComeFromToggles() {
        assertFalse(MapVendorConfig.isHawaiiGoogleTileEnabled(app(MapVendorConfig.PSNGER_PACKAGE)));
        ToggleStore.put(MapVendorConfig.HAWAII_GOOGLE_TILE_TOGGLE, true);
        assertTrue(MapVendorConfig.isHawaiiGoogleTileEnabled(app(MapVendorConfig.PSNGER_PACKAGE)));
        // Tiles need both the toggle and the passenger package; the GSUI package stays false with
        // the toggle on, and so does a null context.
        assertFalse(MapVendorConfig.isHawaiiGoogleTileEnabled(app(MapVendorConfig.GSUI_PACKAGE)));
        assertFalse(MapVendorConfig.isHawaiiGoogleTileEnabled(null));

        // With the toggle off the value is the empty string, not null.
        assertEquals("", MapVendorConfig.getNaviFeatureValue());
        ToggleStore.put(MapVendorConfig.NAVI_FEATURE_TOGGLE, true,
                Collections.singletonMap(MapVendorConfig.NAVI_FEATURE_KEY, "lane,enlarge"));
        // With the toggle on, the NAVI_FEATURE_KEY parameter is returned as given.
        assertEquals("lane,enlarge", MapVendorConfig.getNaviFeatureValue());
    }

    /**
     * getApplicationContext returns the wrapper itself, so code that first asks for the
     * application context still sees the overridden package name.
     */
    private static Context app(final String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }
}
