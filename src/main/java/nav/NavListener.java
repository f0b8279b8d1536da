/*
 * Callback contract for route changes and navigation state changes.
 */
package nav;

import navi.route.Route;

public interface NavListener {
    void onRouteChanged(Route route);

    void onNavStateChanged(com.didi.hawiinav.core.engine.car.sixzserdimz_2.sixzserdimz_3 state);
}
