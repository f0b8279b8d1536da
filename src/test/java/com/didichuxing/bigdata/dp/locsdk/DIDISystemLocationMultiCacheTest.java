/*
 * Feeds a timed series of system GPS fixes into the multi-location cache and checks how it sorts
 * them. A fix consistent with the last accepted one goes into locations, or replaces that fix if
 * it is very close. An implausible jump goes into recentLocations, and a later fix can join either
 * list depending on which side it is nearer.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;

import com.didichuxing.apollo.sdk.ToggleStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DIDISystemLocationMultiCacheTest {

    @After
    public void reset() {
        ToggleStore.clear();
        DIDISystemLocationMultiCache.instance = null;
    }

    private static Location fix(double lat, double lng, long time) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Every fix has the same 5 m accuracy, so only position and time differ between them.
        location.setAccuracy(5f);
        location.setTime(time);
        return location;
    }

    private static List<Long> times(List<DIDILocation> list) {
        return list.stream().map(DIDILocation::getTime).collect(Collectors.toList());
    }

    @Test
    public void keepsPlausibleFixesAndSetsAsideJumps() {
        ToggleStore.put(ApolloProxy.SYS_LOC_CACHE, true);
        // Reset after the toggle is put, so getInstance creates a new cache instead of returning
        // one made before.
        DIDISystemLocationMultiCache.instance = null;
        DIDISystemLocationMultiCache cache = DIDISystemLocationMultiCache.getInstance();

        cache.addSystemLocation(fix(40.0, 116.3, 0));
        cache.addSystemLocation(fix(40.00001, 116.3, 1_000));     // 1 m: replaces the last
        cache.addSystemLocation(fix(40.01, 116.3, 2_000));        // 1.1 km in 1 s: a jump
        cache.addSystemLocation(fix(39.999, 116.3, 12_000));      // 110 m in 11 s, away from the jump
        cache.addSystemLocation(fix(40.006, 116.3, 112_000));     // 8 m/s, but nearer the jump

        // The 1 m fix at 1000 replaced the one at 0, and the fix at 12000 joined it; the fix at
        // 112000 went with the jump at 2000.
        assertEquals(List.of(1_000L, 12_000L), times(cache.locations));
        assertEquals(List.of(2_000L, 112_000L), times(cache.recentLocations));
        assertEquals(5, cache.getSystemLocations().size());
        assertNull(cache.getLocationIfFull());
    }
}
