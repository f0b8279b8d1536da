/*
 * Measures the great-circle distance in meters between two coordinates with the haversine formula
 * on a sphere of radius 6371 km. One copy takes DoubleGeo and one takes LatLng, and both convert
 * degrees with toRadians.
 */
package caltevel

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceCalculator {

    /**
     * 方法说明：计算两个地理坐标点间的球面距离
     * 返回值：距离（米），任一点为空时返回0
     */
    fun distanceBetweenGeos(
        point1: DoubleGeo?,
        point2: DoubleGeo?
    ): Double {
        // A null on either side yields 0.0 rather than an error, so callers cannot tell a missing
        // point from two identical points.
        if (point1 != null && point2 != null) {
            val deltaLat = toRadians(point2.lat.toDouble() - point1.lat)
            val deltaLng = toRadians(point2.lng.toDouble() - point1.lng)
            val lat1 = toRadians(point1.lat.toDouble())
            val lat2 = toRadians(point2.lat.toDouble())
            val haversine = sin(deltaLat / 2.0) * sin(deltaLat / 2.0) + (sin(deltaLng / 2.0)
                    * sin(deltaLng / 2.0) * cos(lat1) * cos(lat2))
            // Example: points one degree of latitude apart on one meridian give deltaLat ≈
            // 0.017453 rad, haversine ≈ 7.615e-5 and centralAngle ≈ 0.017453, so about 111,195 m.
            val centralAngle = 2.0 * atan2(sqrt(haversine), sqrt(1.0 - haversine))
            return centralAngle * 6371.0 * 1000.0
        }
        return 0.0
    }


    fun distanceBetweenLatLngs(
        point1: LatLng?,
        point2: LatLng?
    ): Double {
        if (point1 != null && point2 != null) {
            val deltaLat = toRadians((point2.latitude - point1.latitude))
            val deltaLng = toRadians((point2.longitude - point1.longitude))
            val lat1 = toRadians(point1.latitude)
            val lat2 = toRadians(point2.latitude)
            val haversine = sin(deltaLat / 2.0) * sin(deltaLat / 2.0) + (sin(deltaLng / 2.0)
                    * sin(deltaLng / 2.0) * cos(lat1) * cos(lat2))
            val centralAngle = 2.0 * atan2(sqrt(haversine), sqrt(1.0 - haversine))
            return centralAngle * 6371.0 * 1000.0
        }
        return 0.0
    }


    fun toRadians(d: Double): Double {
        return d * 3.141592653589793 / 180.0
    }
}
