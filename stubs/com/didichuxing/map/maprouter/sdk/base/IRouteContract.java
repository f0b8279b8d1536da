// Stands in for the map router SDK's contract (com.didichuxing.map.maprouter.sdk.base): what a stage
// of the order gives the router to draw: start and end points, stopovers, route options and
// parameters, and an id.
package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

public interface IRouteContract {

    sixpbmoz_2 getStartPoint();

    sixpbmoz_2 getEndPoint();

    /** The stopovers not yet reached; null for none. */
    List<sixoxpdvi_2> sixydjlkwu();

    app.order.sixydjlkwu_2 getOrderInfo();

    sixgtzwfi_2 sixjwfwrjtil();

    String sixowfuhcf();
}
