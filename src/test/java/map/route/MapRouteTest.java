/*
 * Tests NaviRouteController, which passes position, nav status and route points to the Navigator
 * of the Map it was given. When the map's vendor changes, it picks up a new Navigator.
 * RouteCategory turns its category bit field into a name.
 */
package map.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.internal.navi.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MapRouteTest {

    @Test
    public void naviRouteControllerForwardsToTheMapsNavigatorAndRebindsOnVendorChange() {
        Map map = new Map(MapVendor.DIDI);
        NaviRouteController controller = new NaviRouteController(map);
        Navigator first = controller.getNavigator();
        // The navigator is bound to the same map instance the controller was given.
        assertSame(map, first.getMap());

        LatLng here = new LatLng(39.9, 116.3);
        NavStatus status = new NavStatus();
        controller.updatePosition(here);
        controller.updateNavStatus(status);
        controller.updateRoutePoints(Collections.singletonList(here));
        // Values are passed through as the same instances, not copies.
        assertSame(here, first.getPosition());
        assertSame(status, first.getNavStatus());
        assertEquals(1, first.getRoutePoints().size());

        map.setMapVendor(MapVendor.GOOGLE);
        // After setMapVendor, getNavigator returns a new navigator for the new vendor instead of
        // the old one.
        assertNotSame(first, controller.getNavigator());
        assertEquals(MapVendor.GOOGLE, controller.getNavigator().getVendor());

        NaviRouteController noMap = new NaviRouteController(null);
        // With no map there is no navigator, and updates are dropped without an exception.
        assertNull(noMap.getNavigator());
        noMap.updatePosition(here);
    }

    @Test
    public void routeCategoryNamesOnlySingleKnownCategories() {
        RouteCategory category = new RouteCategory();
        // A new RouteCategory names itself "other".
        assertEquals("other", category.getCategoryName());
        category.category = RouteCategory.CATEGORY_HEAT;
        assertEquals("heat", category.getCategoryName());
        category.category = RouteCategory.CATEGORY_H5;
        assertEquals("h5", category.getCategoryName());
        category.category = RouteCategory.CATEGORY_DEMO;
        assertEquals("demo", category.getCategoryName());
        // Combined flags match no single constant, so the name falls back to "other".
        category.category = RouteCategory.CATEGORY_HEAT | RouteCategory.CATEGORY_H5;
        assertEquals("other", category.getCategoryName());
    }
}
