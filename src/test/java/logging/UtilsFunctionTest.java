/*
 * Covers static helpers in UtilsFunction and the asset paths that TurnIconProvider builds. The
 * helpers are coordinate checks, flat-earth distance, km and time formatting, click throttles and
 * screen-size setup. The throttles keep their state in static fields and read the system clock. So
 * the throttle test first resets lastViewHash and lastLongClickTime and then moves time only with
 * ShadowSystemClock.
 */
package logging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UtilsFunctionTest {

    @Test
    public void coordinateValidityAndFlatEarthDistance() {
        // (0, 0) counts as invalid, just like an out-of-range latitude such as 91.
        assertTrue(UtilsFunction.isLatLngInvalid(new LatLng(0, 0)));
        assertTrue(UtilsFunction.isLatLngInvalid(new LatLng(91, 10)));
        assertFalse(UtilsFunction.isLatLngInvalid(new LatLng(39.9, 116.4)));
        assertFalse(UtilsFunction.isLatLngValid(new LatLng(10, -181)));
        // 0.01 degree of latitude at about 111.1 km per degree is about 1111 m; the check allows 5
        // m either way.
        double d = UtilsFunction.distanceMetersBetween(new LatLng(39.9, 116.4), new LatLng(39.91, 116.4));
        assertEquals(1111, d, 5);
    }

    @Test
    public void distanceAndTimeFormatting() {
        // Meters become km with one decimal, and a whole result drops the ".0": 1250 gives "1.2",
        // 2000 gives "2".
        assertEquals("1.2", UtilsFunction.formatDistanceKm(1250));
        assertEquals("2", UtilsFunction.formatDistanceKm(2000));
        // 999 is returned as is, 123456 m gives the whole km "123", and a negative input gives
        // "0".
        assertEquals("999", UtilsFunction.formatDistanceKm(999));
        assertEquals("123", UtilsFunction.formatDistanceKm(123456));
        assertEquals("0", UtilsFunction.formatDistanceKm(-5));
        // 125 minutes splits into 2 hours 5 minutes, and 0 is raised to at least 1 minute.
        assertArrayEquals(new int[] {2, 5}, UtilsFunction.splitHourMinute(125));
        assertArrayEquals(new int[] {0, 1}, UtilsFunction.splitHourMinute(0));
        // 48 hours ahead falls on another day, so the prefix is followed by the weekday marker,
        // and the second element is the HH:mm time.
        String[] arrival = UtilsFunction.buildArrivalInfo("预计", 48 * 60);
        assertTrue(arrival[0], arrival[0].startsWith("预计周"));
        assertTrue(arrival[1].matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void clickThrottles() {
        UtilsFunction.lastViewHash = -1;
        // The first click on a new id passes, a repeat inside the window is throttled, and a
        // different id passes at once.
        assertFalse(UtilsFunction.isThrottledById(42));
        assertTrue(UtilsFunction.isThrottledById(42));
        assertFalse(UtilsFunction.isThrottledById(43));
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        // After 1001 ms the same id passes again, so the window is at most one second.
        assertFalse(UtilsFunction.isThrottledById(43));
        UtilsFunction.lastLongClickTime = 0;
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(9000));
        assertFalse(UtilsFunction.isLongThrottled());
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(7000));
        // The first long call passed and stored its time; 7 s later a call is still throttled, so
        // the long window is longer than 7 s.
        assertTrue(UtilsFunction.isLongThrottled());
    }

    @Test
    @Config(qualifiers = "w400dp-h900dp-port")
    public void initScreenSizeKeepsPortraitAndDetectsLongScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // In a 400x900 dp portrait config, width stays below height, and that ratio counts as a
        // long screen.
        UtilsFunction.initScreenSize(app);
        assertTrue(UtilsFunction.screenWidth < UtilsFunction.screenHeight);
        assertTrue(UtilsFunction.isLongScreen(app));
    }

    @Test
    public void turnIconProviderMapsNamesToDirectionAssetPaths() {
        TurnIconProvider provider = new TurnIconProvider(RuntimeEnvironment.getApplication());
        assertNull(provider.getNormalTurnIcon("nomatch"));
        // pathBuilder keeps the last path it built even when no asset is found. Normal icons use
        // directions_small and big icons use directions_large, both ending in @3x.png.
        assertEquals("didi_nav_sdk/directions_small/nomatch@3x.png", provider.pathBuilder.toString());
        provider.getBigTurnIcon("left");
        assertEquals("didi_nav_sdk/directions_large/left@3x.png", provider.pathBuilder.toString());
    }
}
