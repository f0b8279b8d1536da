// Stands in for the location SDK's DLocation (com.didichuxing.bigdata.dp.locsdk.common): a fix as
// the SDK's plugins hand it on, with the extras (VDR, GNSS calibration) keyed by their class name.
package com.didichuxing.bigdata.dp.locsdk.common;

import android.location.Location;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DLocation {

    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final float bearing;
    private final float speed;
    private final long time;
    private final String provider;
    private final Map<String, DLocationExtra> dLocationExtraMap = new ConcurrentHashMap<>();

    public DLocation(double latitude, double longitude, float accuracy, float bearing, float speed,
                     long time, String provider) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.speed = speed;
        this.time = time;
        this.provider = provider;
    }

    /** The fix of a system Location, under the given provider name. */
    public static DLocation from(Location location, String provider) {
        return new DLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(),
                location.getBearing(), location.getSpeed(), location.getTime(), provider);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }

    public Map<String, DLocationExtra> getDLocationExtraMap() {
        return dLocationExtraMap;
    }

    public void putDLocationExtra(DLocationExtra extra) {
        dLocationExtraMap.put(extra.getClass().getName(), extra);
    }

    @SuppressWarnings("unchecked")
    public <T extends DLocationExtra> T getDLocationExtra(Class<T> type) {
        return (T) dLocationExtraMap.get(type.getName());
    }
}
