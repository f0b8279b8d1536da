/*
 * MockLocationProvider's nextLocation walks a fixed list of seven points and wraps around. Each
 * NavStatus carries the point's bearing as its heading and a speed of -1. applyMockLocations fills
 * every route node's location in place, turning the heading 30° per node and marking the source
 * "gps".
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.didichuxing.map.maprouter.sdk.base.RouteNode;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import map.route.NavStatus;

public class MockLocationProviderTest {

    @Test
    public void cyclesTheSevenPointsWithTheirBearingAsHeading() {
        MockLocationProvider provider = new MockLocationProvider();
        // Calls one to seven use up the seven points, so the eighth is the first point again and
        // the ninth, back on the second point, has heading 45.
        NavStatus first = provider.nextLocation();
        for (int i = 1; i < 7; i++) {
            provider.nextLocation();
        }
        NavStatus eighth = provider.nextLocation();

        assertEquals(40.04621576556579, first.lat, 0);
        assertEquals(116.28098666667938, eighth.lng, 0);
        assertEquals(45f, provider.nextLocation().heading, 0f);
        assertEquals(-1f, first.speed, 0f);
    }

    @Test
    public void mockLocationsOverwriteEveryNodeAndTurnThirtyDegrees() {
        MockLocationProvider provider = new MockLocationProvider();
        List<RouteNode> nodes = Arrays.asList(new RouteNode("1", null, null), new RouteNode("2", null, null));

        // The same list comes back because the nodes are changed in place, with headings 0 and
        // then 30.
        assertSame(nodes, provider.applyMockLocations(nodes));
        assertEquals(0f, nodes.get(0).getLocation().heading, 0f);
        assertEquals(30f, nodes.get(1).getLocation().heading, 0f);
        assertEquals("gps", nodes.get(1).getLocation().message);
    }
}
