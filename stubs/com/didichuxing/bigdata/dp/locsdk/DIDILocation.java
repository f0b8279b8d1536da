// Stands in for the location SDK's DIDILocation (com.didichuxing.bigdata.dp.locsdk): one location
// fix. The obfuscated accessors are the same values under the names their callers use.
package com.didichuxing.bigdata.dp.locsdk;

public class DIDILocation {

    private final double latitude;
    private final double longitude;
    private final long time;
    private final String provider;

    public DIDILocation(double latitude, double longitude, long time, String provider) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.provider = provider;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The fix time, in milliseconds since the epoch. */
    public long getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }

    /** A fix with coordinates in range and not (0,0). */
    public boolean isEffective() {
        return (latitude != 0 || longitude != 0) && latitude >= -90 && latitude <= 90
                && longitude >= -180 && longitude <= 180;
    }

    public double sixwhfrkk() {
        return getLatitude();
    }

    public double sixeetqukhj() {
        return getLongitude();
    }

    public long sixudvfiik() {
        return getTime();
    }

    public String sixyrnfynj() {
        return getProvider();
    }

    public boolean sixpbmoz() {
        return isEffective();
    }

    @Override
    public String toString() {
        return "DIDILocation{" + latitude + "," + longitude + ", time=" + time + ", provider=" + provider + "}";
    }

    /** The sources a fix can come from (its source field). */
    public static final String l = "vdr";
    public static final String m = "gps";
    public static final String n = "nlp";
    public static final String o = "flp_gps";
    public static final String p = "flp_nlp";
    public static final String t = "flp_vdr";
    public static final String u = "flp_inertial";

    private float accuracy;
    private float speed;
    private float bearing;
    private int coordinateType;
    private String source = "";
    private long elapsedMs;

    /**
     * A system fix as the SDK hands it on: its provider, accuracy, speed and bearing, its
     * elapsed-realtime stamp in ms, the given source and coordinate type (0 GCJ-02, 1 WGS-84); the
     * local time is when it was received.
     */
    public static DIDILocation wrap(android.location.Location loc, String source, int coordinateType, long localTime) {
        DIDILocation location = new DIDILocation(loc.getLatitude(), loc.getLongitude(), loc.getTime(), loc.getProvider());
        location.accuracy = loc.getAccuracy();
        location.speed = loc.getSpeed();
        location.bearing = loc.getBearing();
        location.source = source;
        location.coordinateType = coordinateType;
        location.elapsedMs = loc.getElapsedRealtimeNanos() / 1000000L;
        return location;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public String getSource() {
        return source;
    }

    public long getElapsedMs() {
        return elapsedMs;
    }

    /** A fix the SDK trusts: effective and from GPS (alone or fused). */
    public boolean isReliable() {
        return isEffective() && (m.equals(provider) || o.equals(provider));
    }
}
