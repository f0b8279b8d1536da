// Stands in for the car navigation engine's listener (com.didi.hawiinav.core.engine.car): told the
// route it navigates and its state.
package com.didi.hawiinav.core.engine.car;

import navi.route.Route;

public interface sixpqdkzt_2 {
    void onRouteChanged(Route route);

    void onNavStateChanged(sixzserdimz_2.sixzserdimz_3 state);
}
