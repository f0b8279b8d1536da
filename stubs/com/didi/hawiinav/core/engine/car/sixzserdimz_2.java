// Stands in for the car navigation engine's route plan (com.didi.hawiinav.core.engine.car), the
// user data of the routes it plans; sixzserdimz_3 is what it reports: its state and routes.
package com.didi.hawiinav.core.engine.car;

import java.util.ArrayList;
import java.util.List;

import navi.route.Route;

public class sixzserdimz_2 {

    public static class sixzserdimz_3 {
        public final int state;
        public final List<Route> routes;

        public sixzserdimz_3(int state, List<Route> routes) {
            this.state = state;
            this.routes = new ArrayList<>(routes);
        }
    }
}
