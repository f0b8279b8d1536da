/*
 * Holds a Navigator created from a map through NaviMapAdapter and forwards position, NavStatus and
 * route-point updates to it. The constructor binds once. For a non-null map it also registers a
 * vendor-change listener that binds again, so the navigator field is replaced after each vendor
 * switch. While navigator is null, every update call does nothing.
 */
package map.route;

import mapadapter.NaviMapAdapter;
import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.internal.navi.Navigator;

import java.util.List;

public class NaviRouteController {

    /**
     * Replaced by each bindMap call; null after a failed bind.
     */
    public Navigator navigator;

    public NaviRouteController(final Map map) {
        // Binding happens even when map is null; only the listener registration is skipped.
        bindMap(map);
        if (map != null) {
            // Rebind the navigator whenever the map vendor changes
            map.addOnMapVendorChangeListener(new Map.OnMapVendorChangeListener() {
                @Override
                public void onMapVendorChanged(MapVendor mapVendor) {
                    bindMap(map);
                }
            });
        }
    }

    /**
     * Final, so subclasses cannot override a method the constructor calls. Any Exception from the
     * adapter sets navigator to null rather than keeping the previous one, so after a failed
     * rebind the controller ignores updates until a later bind succeeds.
     */
    public final void bindMap(Map map) {
        try {
            this.navigator = NaviMapAdapter.createNavigator(map);
        } catch (Exception e) {
            this.navigator = null;
        }
    }

    public void updatePosition(LatLng latLng) {
        if (navigator != null) {
            navigator.updatePosition(latLng);
        }
    }

    public void updateNavStatus(NavStatus status) {
        if (navigator != null) {
            navigator.updateNavStatus(status);
        }
    }

    public void updateRoutePoints(List<LatLng> points) {
        if (navigator != null) {
            navigator.setRoutePoints(points);
        }
    }

    public Navigator getNavigator() {
        return this.navigator;
    }
}
