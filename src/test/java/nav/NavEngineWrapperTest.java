/*
 * Tests the navigation engine wrapper in two states: with no engine initialised and with a running
 * route. Without initEngine each query falls back to a fixed default, and addRouteRequest reports
 * NG_RET_FAIL. In the second test the listener is registered before initEngine, and startNav hands
 * the route to the engine. The engine reports the route back through onRouteChanged, and route
 * details, route info and state changes can then be read from the wrapper.
 */
package nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.core.engine.car.sixpqdkzt_2;
import com.didi.hawiinav.core.engine.car.sixzserdimz_2;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import map.route.RouteDetail;
import navi.route.Route;
import navigation2.NavSettings;

@RunWith(RobolectricTestRunner.class)
public class NavEngineWrapperTest {

    @Test
    public void withoutEngineEveryCallGivesItsDefault() {
        NavEngineWrapper wrapper = new NavEngineWrapper();
        assertTrue(wrapper.getRouteIcons("r").isEmpty());
        assertEquals("", wrapper.getNaviContext());
        assertNull(wrapper.getNaviText(1));
        assertNull(wrapper.getRouteDetail());
        // Adding a route with no engine gives the engine's failure code instead of throwing.
        assertEquals(swig_hawiinav_didiConstants.NG_RET_FAIL, wrapper.addRouteRequest(new Route()));
        assertFalse(wrapper.isNavRunning());
        assertEquals(-1, wrapper.getRecentlyPassedIndex());
        // The pass-point mode is written to the static NavSettings even without an engine, so the
        // value outlives this wrapper.
        wrapper.setPassPointNavMode(2);
        assertEquals(2, NavSettings.passPointNavMode);
    }

    @Test
    public void startNavHandsTheRouteToTheEngineWhichReportsItToTheEarlierListener() {
        final List<Route> routes = new ArrayList<>();
        final List<Integer> states = new ArrayList<>();
        NavEngineWrapper wrapper = new NavEngineWrapper();
        // The listener is set before initEngine; the expected route callback depends on it already
        // being in place when startNav runs.
        wrapper.setEngineListener(new sixpqdkzt_2() {
            @Override
            public void onRouteChanged(Route route) {
                routes.add(route);
            }

            @Override
            public void onNavStateChanged(sixzserdimz_2.sixzserdimz_3 state) {
                states.add(state.state);
            }
        });
        wrapper.initEngine(new NavInitOptions(), RuntimeEnvironment.getApplication());
        Route route = new Route();
        route.routeId = "r1";
        route.totalDistance = 1200;
        route.points = new ArrayList<>(Arrays.asList(new LatLng(39.9, 116.3), new LatLng(39.91, 116.31)));
        // Two points at 39.9 and 39.91 with a total of 1200 m; the assertions below trace these
        // values into RouteDetail and route info.
        wrapper.startNav(route, true);

        assertSame(route, routes.get(0));
        assertTrue(wrapper.isNavRunning());
        RouteDetail detail = wrapper.getRouteDetail();
        assertEquals("r1", detail.routeId);
        // totalDistance on the Route is expected as totalLength on the detail.
        assertEquals(1200, detail.totalLength);
        assertEquals(39.91, detail.points.get(1).latitude, 0);
        assertEquals(1200, wrapper.getRouteInfo(0).getDistance());
        assertEquals(swig_hawiinav_didiConstants.NG_RET_OK, wrapper.addRouteRequest(route));
        assertTrue(wrapper.checkRoute(route, true, 0));

        wrapper.stopNav();
        assertFalse(wrapper.isNavRunning());
        // The engine's state callback is expected to give 1 when navigation starts and 0 after
        // stopNav, in that order.
        assertEquals(Arrays.asList(1, 0), states);
    }
}
