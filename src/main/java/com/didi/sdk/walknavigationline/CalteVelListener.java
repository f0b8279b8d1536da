/*
 * Callback contract for a walking navigation line: implementers must handle onStatusChanged, while
 * route updates, per-route status changes and element selection are optional, since their default
 * bodies do nothing.
 */
package com.didi.sdk.walknavigationline;

import com.didi.common.map.model.MapElement;

import map.route.RouteDelegate;

/**
 * Walking Navigation Line Listener
 */
public interface CalteVelListener {

    int STATUS_ROUTE_ERROR = 1;

    int STATUS_ROUTE_UPDATED = 2;

    /**
     * CalteVelLine Status changed callback
     *
     * @param status status code
     */
    void onStatusChanged(int status);

    default void onRouteUpdated(RouteDelegate line, int currentIndex, int totalPointCount) {
    }

    @Deprecated
    default void onRouteStatusChanged(RouteDelegate line, int status) {
    }

    default void onElementSelected(MapElement element) {
    }
}
