/*
 * Covers the navigation model types. Landmark equality uses address and location but not name,
 * copies are deep, and isWithin measures distance in metres. The GuidePoint copy constructor
 * copies only some fields. RouteGuide equality ignores a null leg list and includes the toll kind.
 * SegmentTracker, once it advances, invalidates passed segments and resets the ones after.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import navi.route.Route;

@RunWith(RobolectricTestRunner.class)
public class NavModelTest {

    @Test
    public void landmarksCompareCopyAndMeasure() {
        Landmark a = landmark("A", "road 1", 39.9, 116.3);
        Landmark b = landmark("B", "road 1", 39.9, 116.3);
        assertEquals(a, b); // the name is not compared
        assertNotEquals(a, landmark("A", "road 2", 39.9, 116.3));

        // The copy keeps the name and equals the original, but holds its own LatLng instance.
        Landmark copy = a.copy();
        assertEquals("A", copy.name);
        assertEquals(a, copy);
        assertNotSame(a.location, copy.location);

        // 0.001 degrees of latitude is about 111 m.
        assertTrue(a.isWithin(landmark("C", "road 1", 39.901, 116.3), 112));
        assertFalse(a.isWithin(landmark("C", "road 1", 39.901, 116.3), 110));
        // A landmark with no location is never within range, not even at a million metres.
        assertFalse(a.isWithin(new Landmark(), 1000000));

        GuidePoint point = new GuidePoint();
        point.latLng = new LatLng(1, 2);
        point.location = new LatLng(1, 2);
        point.flag = 3;
        point.index = 4;
        // The copy constructor copies flag and index but leaves latLng null.
        GuidePoint pointCopy = new GuidePoint(point);
        assertEquals(3, pointCopy.flag);
        assertEquals(4, pointCopy.index);
        assertNull(pointCopy.latLng);
    }

    @Test
    public void routeGuidesCompareAndNameTheirTolls() {
        RouteGuide a = new RouteGuide();
        RouteGuide b = new RouteGuide();
        a.legs = new ArrayList<>();
        b.legs = new ArrayList<>();
        a.legs.add(leg("gate"));
        b.legs.add(leg("gate"));
        // Legs with equal addresses make the guides equal.
        assertEquals(a, b);
        b.legs.set(0, leg("exit"));
        assertNotEquals(a, b);
        b.legs = null; // a missing list is not compared
        assertEquals(a, b);

        // setKind chooses tollText: 1 means the whole route is tolled, 2 means part of it, and any
        // other value gives an empty string. Setting it also makes a equal to b no longer.
        a.setKind(1);
        assertEquals("全路段收费", a.tollText);
        assertNotEquals(a, b);
        a.setKind(2);
        assertEquals("部分路段收费", a.tollText);
        a.setKind(5);
        assertEquals("", a.tollText);
    }

    @Test
    public void segmentTrackerInvalidatesPassedStepsAndResetsLaterOnes() {
        Route route = new Route();
        route.stopMinutes = 5;
        route.totalDistance = 900;
        SegmentTracker tracker = new SegmentTracker(route);
        // With tagCount unset, these route values give a default remaining of 300; once tagCount
        // is set to 42 below, it is used as is.
        assertEquals(300, tracker.getDefaultSegment().getRemaining());
        tracker.segments.put(0, new SegmentTracker.Segment(0, 10, 20));
        tracker.segments.put(2, new SegmentTracker.Segment(2, 10, 20));

        // Updating segment 2, which exists, returns true, marks the tracker dirty and records the
        // update time; segment 1 is absent, so its update returns false.
        assertTrue(tracker.updateSegment(2, 50, 60));
        assertTrue(tracker.isDirty());
        assertTrue(tracker.getLastUpdate() > 0);
        assertFalse(tracker.updateSegment(1, 50, 60));

        // advanceTo(1) clears the dirty flag and invalidates segment 0, leaving distance 0 and
        // refusing updates. It resets the later segment 2 to remaining 300 and distance 900, the
        // route's totalDistance.
        tracker.advanceTo(1);
        assertFalse(tracker.isDirty());
        assertTrue(tracker.getSegment(0).isInvalid());
        assertEquals(0, tracker.getSegment(0).getDistance());
        assertFalse(tracker.updateSegment(0, 1, 1));
        assertEquals(300, tracker.getSegment(2).getRemaining());
        assertEquals(900, tracker.getSegment(2).getDistance());

        route.tagCount = 42;
        assertEquals(42, new SegmentTracker(route).getDefaultSegment().getRemaining());
    }

    /**
     * Builds a landmark with only the fields that equality and isWithin read, plus the name to
     * check that copy keeps it.
     */
    private static Landmark landmark(String name, String address, double lat, double lng) {
        Landmark landmark = new Landmark();
        landmark.name = name;
        landmark.address = address;
        landmark.location = new LatLng(lat, lng);
        return landmark;
    }

    /**
     * Only the address is set, since the leg comparisons above depend on it alone.
     */
    private static RouteLeg leg(String address) {
        RouteLeg leg = new RouteLeg();
        leg.address = address;
        return leg;
    }
}
