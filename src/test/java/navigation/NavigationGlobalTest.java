/*
 * Tests the static NavigationGlobal state: generated ids and log query parameters, tracked
 * navigation events, stored settings and the bounded GPS point cache. It also tests that
 * NaviFeatureGate needs both its flag and a route version from 1.38. Event tests read the last
 * event the tracker recorded, so each assertion depends on the call just before it. The tracker
 * keeps ids from trackNavStart for later events. All this state is static and is not reset here,
 * so values carry over between tests.
 */
package navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import navigation2.NavSettings;
import navigation2.NaviFeatureGate;

@RunWith(RobolectricTestRunner.class)
public class NavigationGlobalTest {

    @Test
    public void idsAreMd5HexAndUrlsCarryLogParams() {
        NavigationGlobal.generateSessionId();
        // Session and trace ids are 32 upper-case hex characters; span ids in the next lines are
        // 32 lower-case ones.
        assertTrue(NavigationGlobal.getSessionId().matches("[0-9A-F]{32}"));
        NavigationGlobal.setTraceId();
        String trace = NavigationGlobal.getTraceId();
        assertTrue(trace.matches("[0-9A-F]{32}"));
        assertNotEquals(NavigationGlobal.getSessionId(), trace);
        assertTrue(NavigationGlobal.generateSpanId().matches("[0-9a-f]{32}"));

        // An existing query parameter is kept while caller_id, a 32-character span_id and a
        // 64-character log_id are added.
        Uri uri = Uri.parse(NavigationGlobal.appendLogParams("http://127.0.0.1/route?x=1"));
        assertEquals("1", uri.getQueryParameter("x"));
        assertEquals("android.sdk", uri.getQueryParameter("caller_id"));
        assertEquals(32, uri.getQueryParameter("span_id").length());
        assertEquals(64, uri.getQueryParameter("log_id").length());
        // An empty URL gives null, not an unchanged string.
        assertNull(NavigationGlobal.appendLogParams(""));
    }

    @Test
    public void navEventsCarryTheStartIdsAndSkipUnreportedTypes() {
        // Driver, ticket, order, scene and trip are kept by the tracker and reappear on later
        // events.
        NavigationGlobal.OmegaTracker.trackNavStart("d1", "t1", "o1", "pick", "trip1");
        Omega.Event start = last();
        assertEquals(NavigationGlobal.EVENT_NAV_START, start.name);
        assertEquals("trip1", start.params.get("tripid"));
        assertEquals(NavigationGlobal.OmegaTracker.traceId, start.params.get("traceid"));

        // With a null route id, the -5 type is expected to be reported as "5", and the scene and
        // driver come from the earlier start call.
        NavigationGlobal.OmegaTracker.trackRouteRequest(null, -5, "s1");
        Omega.Event request = last();
        assertEquals(NavigationGlobal.EVENT_ROUTE_REQUEST, request.name);
        assertEquals("5", request.params.get("event_type"));
        assertEquals("pick", request.params.get("scene"));
        assertEquals("d1", request.params.get("driver_id"));

        // The event count is taken here so the following calls can be shown to add nothing.
        int count = Omega.getEvents().size();
        // Type 20001 is expected to be skipped by both request and success tracking, and a failure
        // with type 1 is also skipped.
        NavigationGlobal.OmegaTracker.trackRouteRequest("x", 20001, "s2");
        NavigationGlobal.OmegaTracker.trackRouteSuccess("0", "x", 20001, "s2");
        NavigationGlobal.OmegaTracker.trackRouteFailed("x", "31005", 1, "s2");
        assertEquals(count, Omega.getEvents().size());
        // The same failure with type 2 is recorded and carries its error code.
        NavigationGlobal.OmegaTracker.trackRouteFailed("x", "31005", 2, "s2");
        assertEquals("31005", last().params.get("error_code"));
        NavigationGlobal.OmegaTracker.trackNavExit();
        assertEquals(NavigationGlobal.EVENT_NAV_EXIT, last().name);
        assertEquals("pick", last().params.get("scene"));
    }

    @Test
    public void settingsAndTheLastTwentyGpsPointsAreKept() {
        // A null ticket is stored as an empty string.
        NavigationGlobal.setDriverTicket(null);
        assertEquals("", NavigationGlobal.getDriverTicket());
        NavigationGlobal.setOrderId("o9");
        assertEquals("o9", NavigationGlobal.getOrderId());
        NavigationGlobal.setGangAoTai(true);
        assertTrue(NavigationGlobal.isGangAoTai());
        NavigationGlobal.setGangAoTai(false);
        NavigationGlobal.setNavVersion(3);
        assertEquals(3, NavigationGlobal.getNavVersion());
        // NavSettings writes the same settings under its own name.
        NavSettings.setAppKey("key1");
        assertEquals("key1", NavigationGlobal.getAppKey());
        LatLng start = new LatLng(1, 2);
        NavSettings.setStartPoint(start);
        assertSame(start, NavigationGlobal.getStartPoint());

        NavigationGlobal.clearGpsPoints();
        // Twenty-five points with times 0 to 24 go into a cache that holds 20, so times 0 to 4 are
        // expected to drop and 5 to 24 remain in order.
        for (int i = 0; i < 25; i++) {
            NavLocation point = new NavLocation();
            point.time = i;
            NavigationGlobal.addGpsPoint(point);
        }
        List<NavLocation> points = NavigationGlobal.getCachedGpsPoints();
        assertEquals(20, points.size());
        assertEquals(5, points.get(0).time);
        assertEquals(24, points.get(19).time);
    }

    @Test
    public void featureGateNeedsEnabledAndVersionFrom138() {
        NaviFeatureGate gate = new NaviFeatureGate();
        RouteVersion version = new RouteVersion();
        // 1.37 is below the 1.38 threshold, so the gate stays off even though it was never
        // disabled.
        version.versionNumber = 1.37f;
        gate.updateVersion(version);
        assertFalse(gate.isEnabled());
        version.versionNumber = 1.38f;
        gate.updateVersion(version);
        assertTrue(gate.isEnabled());
        // Disabling turns the gate off even with a version that qualifies.
        gate.setEnabled(false);
        assertFalse(gate.isEnabled());
    }

    /**
     * Returns the most recent event the tracker recorded; it fails if none has been recorded yet.
     */
    private static Omega.Event last() {
        List<Omega.Event> events = Omega.getEvents();
        return events.get(events.size() - 1);
    }
}
