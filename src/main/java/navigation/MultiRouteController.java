/*
 * Contract for several routes at once: register a change callback, pass map line clicks, list
 * route ids.
 */
package navigation;

import java.util.List;

public interface MultiRouteController {

    void setOnMultiRouteCallback(MultiRouteCallback callback);

    void clickMapLine(long routeId, int lineId);

    List<Long> getAllRouteIds();

    interface MultiRouteCallback {
        void onRoutesChanged();
    }
}
