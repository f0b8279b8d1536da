// Stands in for the map SDK's MathBaseUtil (com.didi.map.common.utils): the position check.
package com.didi.map.common.utils;

import com.didi.map.outer.model.LatLng;

public final class MathBaseUtil {

    /** A position in range and other than (0,0). */
    public static boolean isValidPosition(LatLng latLng) {
        return latLng != null && (latLng.latitude != 0 || latLng.longitude != 0)
                && Math.abs(latLng.latitude) <= 90 && Math.abs(latLng.longitude) <= 180;
    }
}
