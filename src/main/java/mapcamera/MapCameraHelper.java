/*
 * A single static entry point that passes the target straight to the map's animateCamera once both
 * null checks pass.
 */
package mapcamera;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

/**
 * Moves a map's camera.
 */
public final class MapCameraHelper {

    /** Does nothing without a map or a target; animate is kept for callers, the move animates. */
    public static void moveTo(Map map, LatLng target, boolean animate) {
        if (map == null || target == null) {
            return;
        }
        map.animateCamera(target);
    }
}
