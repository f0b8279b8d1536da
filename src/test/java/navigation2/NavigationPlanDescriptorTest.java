/*
 * Tests how NavigationPlanDescriptor reads a Route: route points, pass points, start and end,
 * time, distance, current segment and the future traffic toast. A RouteEventListener may stand in
 * for the route's own points and way points. The test expects it to be used only while the static
 * RouteFlags.proxyEnabled flag is set. Each test builds its route with the shared route() helper.
 * That route holds a null point and an unnumbered pass point so that both filtering rules can be
 * seen.
 */
package navigation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.navigation.GuidePoint;
import app.navigation.Landmark;
import navi.route.Route;
import navigation.NavigationController;
import navigation.RouteEventListener;
import routing.RouteFlags;

@RunWith(RobolectricTestRunner.class)
public class NavigationPlanDescriptorTest {

    /**
     * proxyEnabled is static, so it is cleared after each test to keep the proxy test from
     * changing later ones.
     */
    @After
    public void clearFlags() {
        RouteFlags.proxyEnabled = "";
    }

    @Test
    public void routePointsAndPassPointsComeFromTheRoute() {
        Route route = route();
        NavigationPlanDescriptor plan = new NavigationPlanDescriptor(route);
        List<LatLng> points = plan.getRoutePoints();
        assertEquals(2, points.size()); // the null point is dropped
        assertEquals(route.points.get(0), points.get(0));
        // Points are expected to be equal copies, not the route's own LatLng objects.
        assertNotSame(route.points.get(0), points.get(0));

        List<NavigationNodeDescriptor> nodes = plan.getWayPoints();
        assertEquals(1, nodes.size()); // the pass point without a number is skipped
        // The node's index 2 and pass index 0 come from the pass GuidePoint, and its latitude
        // 39.92 matches the route point at index 2.
        assertEquals(2, nodes.get(0).b);
        assertEquals(0, nodes.get(0).c);
        assertTrue(nodes.get(0).d);
        assertEquals("mall", nodes.get(0).g);
        assertEquals(39.92, nodes.get(0).a.latitude, 0);

        assertEquals(new LatLng(1, 1), plan.getOrigin());
        assertEquals(new LatLng(2, 2), plan.getEndPoint());
        // With no engine data, time is the route's stopMinutes, 5.
        assertEquals(5, plan.getTime());
        route.userData = new com.didi.hawiinav.core.engine.car.sixzserdimz_2(); // minutes from the engine's plans
        assertEquals(300, plan.getTime());
        assertEquals(1500, plan.getDistance());
        NavigationController.RouteStatus segment = plan.getCurrentSegment();
        // No position has been passed yet, so the index is -1 and 300 points remain.
        assertEquals(-1, segment.getCurrentIndex());
        assertEquals(300, segment.getRemainingCount());

        // A null route gives null points and a description of "0" rather than throwing.
        assertNull(new NavigationPlanDescriptor(null).getRoutePoints());
        assertEquals("0", new NavigationPlanDescriptor(null).getRouteDesc());
    }

    @Test
    public void routeListenerStandsInOnlyWhileTheProxyFlagIsSet() {
        NavigationPlanDescriptor plan = new NavigationPlanDescriptor(route());
        final List<LatLng> proxied = Collections.singletonList(new LatLng(5, 5));
        plan.setRouteListener(new RouteEventListener() {
            @Override
            public List<LatLng> getRoutePoints() {
                return proxied;
            }

            @Override
            public List<NavigationNodeDescriptor> getWayPoints() {
                return null;
            }
        });
        // The flag is still empty, so the route's own two points are returned despite the
        // listener.
        assertEquals(2, plan.getRoutePoints().size());
        RouteFlags.proxyEnabled = "1";
        // Once the flag is "1", the listener's list itself is returned, and its null way points
        // pass through unchanged.
        assertSame(proxied, plan.getRoutePoints());
        assertNull(plan.getWayPoints());
    }

    @Test
    public void futureTrafficToastShowsTheExpectedTime() {
        Route route = route();
        // The placeholder tag in the toast is replaced with the current time plus the ETA of 600
        // seconds, formatted as HH:mm.
        route.futureTrafficToast = "clear by <future_traffic_tag_expect_time>";
        route.futureTrafficTag = "1";
        route.futureTrafficTagEta = "600";
        route.futureTrafficPos = new LatLng(3, 3);
        // The expected time is computed the same way, now plus 600 seconds, so the two strings
        // match within the same minute.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.SECOND, 600);
        FutureTrafficDescriptor traffic = new NavigationPlanDescriptor(route).getFutureTraffic();
        assertEquals("clear by " + new SimpleDateFormat("HH:mm").format(expected.getTime()), traffic.toastInfo);
        assertEquals("1", traffic.tagValue);

        // An empty tag gives no future traffic and also makes the plan invalid.
        route.futureTrafficTag = "";
        assertNull(new NavigationPlanDescriptor(route).getFutureTraffic());
        assertFalse(new NavigationPlanDescriptor(route).isValid());
    }

    /**
     * Route with three points where the middle one is null, 5 stop minutes, 1500 m, a numbered
     * pass point at index 2, an unnumbered one, and start and end labels at (1,1) and (2,2).
     */
    private static Route route() {
        Route route = new Route();
        route.points = new ArrayList<>(Arrays.asList(new LatLng(39.9, 116.3), null, new LatLng(39.92, 116.32)));
        route.stopMinutes = 5;
        route.totalDistance = 1500;
        route.selectedIndex = 0;
        GuidePoint pass = new GuidePoint();
        pass.index = 2;
        pass.passIndex = 0;
        pass.nodeName = "mall";
        GuidePoint unnumbered = new GuidePoint();
        unnumbered.index = 0;
        route.guidePoints.addAll(Arrays.asList(pass, unnumbered));
        route.startLabel = new Landmark();
        route.startLabel.location = new LatLng(1, 1);
        route.endLabel = new Landmark();
        route.endLabel.location = new LatLng(2, 2);
        return route;
    }
}
