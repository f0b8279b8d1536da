/*
 * Builds a fresh Navigator on each call, tied to the given map and to the vendor that map reports
 * at that moment.
 */
package mapadapter;

import com.didi.common.map.Map;
import com.didi.common.navigation.internal.navi.Navigator;

/**
 * Makes the navigator that draws on a map, for the map's current vendor.
 */
public final class NaviMapAdapter {

    public static Navigator createNavigator(Map map) {
        // The map must not be null, since getMapVendor is called on it directly.
        return new Navigator(map, map.getMapVendor());
    }
}
