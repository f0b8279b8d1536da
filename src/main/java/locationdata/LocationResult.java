/*
 * A plain fix with public fields. Numbers default to 0 and mock to false until the provider fills
 * them.
 */
package locationdata;

/**
 * One location fix as the navigation engine takes it. sourceType tells where the fix came from.
 */
public class LocationResult {
    /**
     * Which coordinate system latitude and longitude are given in.
     */
    public int coordType;
    public double latitude;
    public double longitude;
    public double speed;
    public float accuracy;
    public float horizontalAccuracy;
    public float altitude;
    public float bearing;
    public long time;
    public float verticalAccuracy;
    public float bearingAccuracy;
    public long locTime;
    public int locType;
    public long timestamp;
    /**
     * The latitude and longitude offsets are kept beside the fix, separate from latitude and
     * longitude.
     */
    public double latOffset;
    public double lngOffset;
    public float speedAccuracy;
    public float altitudeAccuracy;
    public int satellites;
    public boolean mock;
    public int sourceType;
}
