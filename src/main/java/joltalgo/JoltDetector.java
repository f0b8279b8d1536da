/*
 * Checks a location fix against grouped warn points and remembers the last point alerted in the
 * context. The whole check runs under the class lock, so two fixes never update lastAlert at once.
 */
package joltalgo;

import com.didichuxing.bigdata.dp.locsdk.EvilTransform;
import com.kuaidadi.wanxiang.jolt.bean.BicycleMonitorContext;
import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.List;
import java.util.Map;

/**
 * Finds the warn point a fix has come within: a fix inside a point's radius alerts once for that
 * point, and the monitor context keeps it as the last alert until another point is reached.
 */
public final class JoltDetector {

    /**
     * Returns true only on a new alert. Null inputs, null groups and null points are skipped or
     * give false.
     */
    public static synchronized boolean detect(GeoLocation location, BicycleMonitorContext context,
            Map<String, List<DrivingWarnData>> warnData) {
        if (location == null || context == null || warnData == null) {
            return false;
        }
        // Groups and points are scanned in map and list order, and the first point whose radius
        // contains the fix decides the result.
        for (List<DrivingWarnData> points : warnData.values()) {
            if (points == null) {
                continue;
            }
            for (DrivingWarnData point : points) {
                if (point != null && distance(location.latitude, location.longitude,
                        point.latitude, point.longitude) <= point.radius) {
                    // Compares by identity, so a point equal in value but a different object
                    // alerts again. With point A at radius 50 m and the fix 30 m away, the first
                    // call returns true, and later fixes near A return false while A stays the
                    // last alert.
                    if (point == context.getLastAlert()) {
                        return false;
                    }
                    // The stored location keeps the point's coordinates with the fix's timestamp.
                    context.setLastAlert(point, GeoLocation.builder().latitude(point.latitude)
                            .longitude(point.longitude).timeStamp(location.timeStamp).build());
                    return true;
                }
            }
        }
        return false;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        return EvilTransform.distance(lat1, lng1, lat2, lng2);
    }
}
