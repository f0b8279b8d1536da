/*
 * Checks the walk-navigation helpers: distances between points, conversion from one LatLng type to
 * the other, and the tracking events written for a walk-navigation result. The event name is
 * chosen by scene. The latest recorded event is read back to check its name and parameters.
 */
package caltevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.sdk.walknavigationline.model.DoubleGeo;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalkNavigationTest {

    @Test
    public void distancesAreHaversineMetres() {
        // Both points share a longitude, so the distance is 0.001° in radians times a 6371 km
        // radius: 1.745e-5 × 6371000 ≈ 111.19 m.
        assertEquals(111.19, DistanceCalculator.INSTANCE.distanceBetweenGeos(new DoubleGeo(39.9, 116.3), new DoubleGeo(39.901, 116.3)), 0.01);
        // A null endpoint yields 0 rather than an error.
        assertEquals(0.0, DistanceCalculator.INSTANCE.distanceBetweenGeos(null, new DoubleGeo(39.9, 116.3)), 0);
        assertEquals(111.19, DistanceCalculator.INSTANCE.distanceBetweenLatLngs(
                new com.didi.common.map.model.LatLng(39.9, 116.3), new com.didi.common.map.model.LatLng(39.901, 116.3)), 0.01);
    }

    @Test
    public void latLngsConvertInOrder() {
        List<com.didi.common.map.model.LatLng> out = LatLngConverter.Companion.convertAll(Arrays.asList(
                new com.didi.map.outer.model.LatLng(1, 2), new com.didi.map.outer.model.LatLng(3, 4)));
        assertEquals(2, out.size());
        // The second output point carries the second input's coordinates, so order is kept.
        assertEquals(3.0, out.get(1).latitude, 0);
        assertEquals(4.0, out.get(1).longitude, 0);
    }

    @Test
    public void walkNavigationEventsAreNamedByScene() {
        NavigationTracker.INSTANCE.trackEvent("o1", NavigationTracker.STATUS_REQUEST_FAILED, "wait_pick");
        Omega.Event event = last();
        assertEquals("map_walk_navigation_sw", event.name);
        // The wait_pick scene adds page_id pickwait, and the order id and the numeric status pass
        // through.
        assertEquals("pickwait", event.params.get("page_id"));
        assertEquals("o1", event.params.get("orderId"));
        assertEquals(3, event.params.get("status"));

        NavigationTracker.INSTANCE.trackEvent(" ", NavigationTracker.STATUS_NO_RESULT, "on_trip");
        event = last();
        assertEquals("map_dropoff_walk_navigation_sw", event.name);
        // A blank order id is left out of the parameters.
        assertFalse(event.params.containsKey("orderId"));
        NavigationTracker.INSTANCE.trackEvent(null, 1, "order_end");
        // A null order id still records the event, named for the order_end scene.
        assertEquals("map_finish_walk_navigation_sw", last().name);
    }

    private static Omega.Event last() {
        List<Omega.Event> events = Omega.getEvents();
        return events.get(events.size() - 1);
    }
}
