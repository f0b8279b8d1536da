/*
 * Exercises the location SDK's static helpers on Robolectric. It covers fix validity and range
 * checks, the permission strategy that decides whether to locate, operator MCC/MNC and cell type,
 * and picking the best candidate by confidence. It also covers float/double conversion and an NTP
 * flag kept on a fix. The static settings the tests change are put back after each test: the
 * toggle store, the permission strategy and the cached restrict area.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.robolectric.RuntimeEnvironment;

import com.didichuxing.apollo.sdk.ToggleStore;
import com.didichuxing.omega.sdk.Omega;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocSdkUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        ToggleStore.clear();
        Config.permissionStrategy = Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED;
        Utils.restrictLatLngArea = null;
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    @Test
    public void validityAndRangeOfAFix() {
        // A 0,0 fix with no accuracy is rejected, but the same spot passes once an accuracy is
        // set, so 0,0 alone does not make a fix invalid.
        assertFalse(Utils.isValidLocation(fix(0, 0)));
        Location zeroWithAccuracy = fix(0, 0);
        zeroWithAccuracy.setAccuracy(3f);
        assertTrue(Utils.isValidLocation(zeroWithAccuracy));
        // A latitude beyond 90 and a NaN latitude are both rejected.
        assertFalse(Utils.isValidLocation(fix(91, 10)));
        assertFalse(Utils.isValidLocation(fix(Double.NaN, 10)));

        assertTrue(Utils.isLatLngInRange(DIDILocation.wrap(fix(40, 116.3), "gps", 0, 0)));
        // Same position, but with 1 instead of 0 as the wrap's third argument, is out of range, so
        // that argument decides here and the position does not.
        assertFalse(Utils.isLatLngInRange(DIDILocation.wrap(fix(40, 116.3), "gps", 1, 0)));
        Map<String, Object> box = new HashMap<>();
        box.put("min_lng", 73.0);
        box.put("max_lng", 135.0);
        box.put("min_lat", 18.0);
        box.put("max_lat", 54.0);
        // With the restrict-area toggle on, fixes must fall inside latitude 18..54 and longitude
        // 73..135.
        ToggleStore.put(ApolloProxy.RESTRICT_AREA, true, box);
        // Cleared so the area is read from the toggle just put, not from an earlier cached value.
        Utils.restrictLatLngArea = null;
        int events = Omega.getEvents().size();
        // Longitude 2.3 is below the 73 minimum, so this fix is out of range.
        assertFalse(Utils.isLatLngInRange(DIDILocation.wrap(fix(48.8, 2.3), "gps", 0, 0)));
        assertFalse(Utils.isLatLngInRange(DIDILocation.wrap(fix(48.8, 2.4), "gps", 0, 0)));
        assertTrue(Utils.isLatLngInRange(DIDILocation.wrap(fix(40, 116.3), "gps", 0, 0)));
        // Two fixes were rejected but only one event was added, so the restrict event is not
        // logged once per rejected fix.
        assertEquals("map_locsdk_restrict_latlng_area_bt", Omega.getEvents().get(events).name);
        assertEquals(events + 1, Omega.getEvents().size());
    }

    @Test
    public void systemStrategyLocatesOnceThePermissionIsGranted() {
        // No location permission is granted yet, so the default system strategy refuses to locate.
        assertFalse(Utils.shouldLocate(app));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(Utils.shouldLocate(app));

        Config.permissionStrategy = Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
        // Under the all-permissions strategy, fine location alone is not enough; the permission
        // switch must also be on.
        assertFalse(Utils.shouldLocate(app));
        PermissionSwitchUtils.getInstance().setSwitch(true);
        assertTrue(Utils.shouldLocate(app));
        // The switch lives on a shared instance, so it is reset to keep it out of later tests.
        PermissionSwitchUtils.getInstance().resetSwitch();
    }

    @Test
    public void mccMncOfTheOperatorAndTheCellType() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // 46011 splits into MCC 460, the first three digits, and MNC 11, the remaining two.
        shadowOf(tm).setNetworkOperator("46011");
        String[] known = Utils.getMccMnc(app);
        assertArrayEquals(new String[]{"460", "11"}, known);
        shadowOf(tm).setNetworkOperator("");
        // With an empty operator the very same array from the last call comes back, so the last
        // known value is reused.
        assertSame(known, Utils.getMccMnc(app));

        // A GSM cell gives 1, an LTE cell 4 and a null cell 0.
        assertEquals(1, Utils.getCellLocationType(new GsmCellLocation(), app));
        assertEquals(4, Utils.getCellLocationType(new LteCellLocation(), app));
        assertEquals(0, Utils.getCellLocationType(null, app));
        // With airplane mode on, even a GSM cell gives 0.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        assertEquals(0, Utils.getCellLocationType(new GsmCellLocation(), app));
    }

    @Test
    public void bestCandidateConversionsAndNtpExtra() {
        LocData a = new LocData();
        a.confidence = 0.8;
        a.transprob = 0.5;
        LocData b = new LocData();
        b.confidence = 0.6;
        b.transprob = 0.6;
        LocData c = new LocData();
        c.confidence = 0.8;
        // a and c tie at 0.8 confidence; a comes first in the list and is the one returned.
        assertSame(a, Utils.getMaxConfidenceLoc(Arrays.asList(a, b, c)));
        // a is picked although b comes first and has the higher transprob.
        assertSame(a, Utils.getMaxConfidenceTransprobLoc(Arrays.asList(b, a)));
        assertEquals(0.1f, Utils.toFloat(0.1), 0f);
        // floatToDouble(0.1f) must equal the double 0.1 exactly, not the widened float
        // 0.100000001490116..., so the conversion follows the decimal value.
        assertEquals(0.1, Utils.floatToDouble(0.1f), 0);

        Location location = fix(40, 116);
        assertFalse(Utils.isNtpTimestamp(location));
        // The flag is stored on the Location object itself, so the same instance then reports it.
        Utils.setNtpTimestamp(location, true);
        assertTrue(Utils.isNtpTimestamp(location));
    }
}
