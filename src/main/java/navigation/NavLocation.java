/*
 * Mutable value object for one position fix: coordinates, accuracy figures, provider and source
 * strings, and type and status codes. Every field is public, and most have plain getters and some
 * have setters, so reading or writing either way has the same effect. The provider text drives the
 * GPS/VDR checks, while isSameLocation and the two string forms summarise a fix for comparison and
 * logging.
 */
package navigation;

public class NavLocation {
    /**
     * Lowercase, and the provider checks below lowercase the provider before a substring test, so
     * a provider written in any case matches it.
     */
    public static final String PROVIDER_GPS = "gps";// gpsprovider
    public static final String PROVIDER_NETWORK = "network";
    /**
     * Several codes share a value: TYPE_DEFAULT and TYPE_ONE are both 1, TYPE_TWO and TYPE_TWO_B
     * are both 2, and TYPE_FOUR and TYPE_FOUR_B are both 4. A comparison by value cannot tell the
     * names in each pair apart.
     */
    public static final int UNKNOWN_TYPE = -1;
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_TWO = 2;
    public static final  int TYPE_TWO_B =2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FOUR_B = 4;
    public static final int TYPE_ONE = 1;
    public static final int NONE_TYPE = 0;
    public static final int ZERO_STATUS = 0;
    public static final int ERROR_NOT_FOUND = 404;
    /**
     * Kept apart from time. toString prints both, and isSameLocation uses neither.
     */
    public long timestamp = -1;

    public double latitude = 0;
    public double longitude = 0;
    public float accuracy = (float)0;
    /**
     * Latitude, longitude and accuracy start at 0. This field and the others below initialised to
     * -1 start negative until a caller assigns them.
     */
    public float altitude = -1;
    public float bearing = (float)0;
    public long time = 0;
    public double speed = 0;
    public String provider = "";
    public String source = "";

    /**
     * Kept apart from speed: getSpeed and isSameLocation read speed, not this field.
     */
    public float speedMps = -1;

    public String tag = "";

    public int satellites = -1;
    public float verticalAccuracy = -1;
    public float bearingAccuracy = -1;
    /**
     * Starts at -1, the same value as UNKNOWN_TYPE, until setLocType overwrites it.
     */
    public int locType = -1;
    public int status = 0;
    public double latOffset = -1;
    public double lngOffset = -1;
    public float altitudeAccuracy = -1;
    public float speedAccuracy = -1;
    public boolean mock = false;


    public String getTag() {
        return tag;
    }

    public String getProvider() {
        return provider;
    }

    public String getSource() {
        return source;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getAltitude() {
        return altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public double getSpeed() {
        return speed;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }

    public String getAddress() {
        return null;
    }

    public int getStatus() {
        return status;
    }

    public String getExtras() {
        return null;
    }

    public int getSatellites() {
        return satellites;
    }

    public float getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public float getBearingAccuracy() {
        return bearingAccuracy;
    }

    public float getAltitudeAccuracy() {
        return altitudeAccuracy;
    }

    public float getSpeedAccuracy() {
        return speedAccuracy;
    }

    public double getLngOffset() {
        return lngOffset;
    }

    public void setLngOffset(double lng) {
        lngOffset = lng;
    }

    public double getLatOffset() {
        return latOffset;
    }

    public void setLatOffset(double lat) {
        latOffset = lat;
    }

    public int getLocType() {
        return locType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBearingAccuracy(float bearingAccuracy) {
        this.bearingAccuracy = bearingAccuracy;
    }

    public void setSpeedAccuracy(float speedAccuracy) {
        this.speedAccuracy = speedAccuracy;
    }

    public void setAltitudeAccuracy(float altitudeAccuracy) {
        this.altitudeAccuracy = altitudeAccuracy;
    }

    public void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    public void setVerticalAccuracy(float verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    /**
     * Delegates to the instance check, so a provider containing "vdr" also counts as GPS here.
     */
    public boolean isGpsLocation() {
        return isGpsOrVdrProvider();
    }

    /**
     * Case-insensitive substring test. "GPS" lowercases to "gps" and matches, and so does any name
     * that merely contains "gps" or "vdr". The argument must be non-null, because toLowerCase is
     * called on it.
     */
    public static boolean isGpsOrVdr(String provider) {
        return provider.toLowerCase().contains(PROVIDER_GPS) || provider.toLowerCase().contains("vdr");
    }

    /**
     * Same test as isGpsOrVdr, but it first returns false whenever
     * sixgffmmwisb_2.sixgffmmwisb(provider) is true. That check therefore runs before provider is
     * lowercased.
     */
    public boolean isGpsOrVdrProvider() {
        if (com.didi.hawaii.utils.sixgffmmwisb_2.sixgffmmwisb(provider)) {
            return false;
        }
        return provider.toLowerCase().contains(PROVIDER_GPS) || provider.toLowerCase().contains("vdr");
    }

    /**
     * Longitude comes first: latitude 39.5 and longitude 116.25 give "116.25,39.5".
     */
    public String toLatLngString(){
        return longitude+","+latitude;
    }


    /**
     * Compares six fields with exact ==, so any difference in a compared double or float gives
     * false, and so does NaN in any compared field. Time, provider and the extra accuracy fields
     * are ignored, and a null argument returns false before any field is read.
     */
    public boolean isSameLocation(NavLocation poi) {
        boolean same = false;
        if (poi == null) {
            return false;
        }
        if (this.latitude == poi.latitude && this.longitude == poi.longitude && this.altitude == poi.altitude && this.speed == poi.speed && this.accuracy == poi.accuracy && this.bearing == poi.bearing) {
            same = true;
        }
        return same;
    }

    /**
     * Longitude precedes latitude here too. bearingAccuracy is printed after an "nvdrc:" label,
     * and speed and accuracy are left out.
     */
    @Override
    public String toString() {
        return "[" + longitude + ", " + latitude + ", " + bearing + ", " + time + ", " + timestamp + ", " + provider + ", " + altitude + ", " + verticalAccuracy + ", nvdrc:" + bearingAccuracy + ", " + status + ", " + locType + ", " + source + ", " + satellites + ", " + mock + "]";
    }
}
