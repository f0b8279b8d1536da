/*
 * Tests how NavLocationSource filters location fixes before passing them to its observer, and how
 * NavLocation tells providers and matching fixes apart. Fixes are pushed through onLocationChanged
 * with an error code and message. The test expects only accepted GPS or VDR fixes to reach the
 * observer and the shared GPS point cache in NavigationGlobal. The cache is static, so it is
 * cleared first.
 */
package nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import locationdata.LocationResult;
import navigation.NavLocation;
import navigation.NavigationGlobal;

@RunWith(RobolectricTestRunner.class)
public class NavLocationSourceTest {

    @Test
    public void gpsFixesReachTheObserverOnceWithAltitudeCarriedOver() {
        final List<LocationResult> seen = new ArrayList<>();
        NavLocationSource source = new NavLocationSource();
        source.setObserver(seen::add);
        // The GPS cache is static and shared with other tests, so it is emptied before counting
        // points.
        NavigationGlobal.clearGpsPoints();

        source.onLocationChanged(fix("gps", 1000, 39.9, 120f), 0, "");
        // The 1000 ms fix at 39.9 is followed by one at 1500 ms with the same position, and this
        // one is expected to be dropped.
        source.onLocationChanged(fix("gps", 1500, 39.9, 120f), 0, ""); // duplicate within 700 ms
        // A network fix is expected not to reach the observer, though its time is later than the
        // GPS fixes.
        source.onLocationChanged(fix("network", 3000, 39.8, 0f), 0, "");
        // A non-zero error code drops the fix even though its provider is gps.
        source.onLocationChanged(fix("gps", 2000, 39.9, 120f), 1, "error");
        // The VDR fix has altitude 0 and is expected to take 120 from the last accepted GPS fix.
        source.onLocationChanged(fix("fused_VDR", 2500, 39.91, 0f), 0, "");

        assertEquals(2, seen.size());
        assertEquals(39.9, seen.get(0).latitude, 0);
        assertEquals(2, seen.get(0).coordType);
        assertEquals(1, seen.get(0).sourceType);
        assertEquals(120f, seen.get(1).altitude, 0f);
        assertEquals(2500, seen.get(1).locTime);
        assertEquals(2, NavigationGlobal.getCachedGpsPoints().size());
        // Accuracy comes from the fixes, which fix sets to 5.
        assertEquals(5.0, source.getAccuracy(), 0);

        // Removing the observer also clears the last result, so nothing from earlier fixes is
        // returned.
        source.removeObserver(null);
        assertNull(source.getLastLocationResult());
    }

    @Test
    public void navLocationTellsGpsAndSameFixes() {
        NavLocation gps = fix("GPS", 1, 1, 0f);
        assertTrue(gps.isGpsOrVdrProvider());
        assertFalse(fix("", 1, 1, 0f).isGpsOrVdrProvider());
        assertTrue(NavLocation.isGpsOrVdr("vdr"));
        // Only position decides sameness: a different provider and time at the same latitude still
        // match, but a different latitude does not, and null never matches.
        assertTrue(gps.isSameLocation(fix("network", 99, 1, 0f)));
        assertFalse(gps.isSameLocation(fix("GPS", 1, 2, 0f)));
        assertFalse(gps.isSameLocation(null));
    }

    /**
     * Builds a fix with longitude 116.3, accuracy 5 and bearing 90; provider, time, timestamp,
     * latitude and altitude come from the caller.
     */
    private static NavLocation fix(String provider, long time, double lat, float altitude) {
        NavLocation loc = new NavLocation();
        loc.provider = provider;
        loc.source = DIDILocation.m;
        loc.time = time;
        loc.timestamp = time;
        loc.latitude = lat;
        loc.longitude = 116.3;
        loc.altitude = altitude;
        loc.accuracy = 5f;
        loc.bearing = 90f;
        return loc;
    }
}
