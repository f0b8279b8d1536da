/*
 * Fallback fusion provider that does no fusion: isFusionActive is false and most callbacks do
 * nothing. It keeps three pieces of state: the listener, the mode and the logger, which goes into
 * the static FlpLogUtils.logger. Only onBtLocation delivers data. It copies the Bluetooth
 * location, converts its longitude and latitude through CoordinateConverter, and passes the copy
 * to listener.onLocationChanged. FusionLocationProvider.getInstance creates this class when the V3
 * flag is off.
 */
package app.flp;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;

import com.didi.flp.utils.FlpLogUtils;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import coordinate.CoordinateConverter;
import logging.FlpLogger;

import java.util.Map;

public class DefaultFusionProvider extends FusionLocationProvider {

    public AppLocationListener listener;
    /**
     * Stays -1 until setMode is called; -1 matches none of the MODE_ constants in
     * FusionLocationProvider.
     */
    public int mode = -1;

    public DefaultFusionProvider() {
    }

    @Override
    public boolean isFusionActive() {
        return false;
    }

    @Override
    public void setLogger(Logger logger) {
        // The field is static, so the logger is shared by everything that logs through
        // FlpLogUtils, not held per provider instance.
        FlpLogUtils.logger = logger;
    }

    @Override
    public void setVdrB(String vdrB) {
    }

    @Override
    public void setListener(AppLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocation(Location location) {
    }

    @Override
    public void onGnssStatus(GnssStatus gpsStatus, long timestamp) {

    }

    @Override
    public void onGpsStatus(GpsStatus gpsStatus, long timestamp) {

    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onEvent(int eventType, String eventKey, String eventData) {
    }

    @Override
    public void onWifiLocation(DidiWifiLocation wifiLocation) {

    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getMode() {
        return this.mode;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void feedTimestamps(long[] timestamps, long baseTimestamp) {
    }

    @Override
    public void onTimeUpdate(long baseTimestamp) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onScenario(int scenario) {
    }

    @Override
    public void onNmeaSentence(long timestamp, String sentence) {
    }

    @Override
    public void onBtLocation(Location location) {
        if (listener != null) {
            // On API 25 and below, an exception from the copy is logged and the location dropped,
            // so the listener gets nothing. On newer APIs the same exception reaches the caller.
            if (Build.VERSION.SDK_INT <= 25) {
                try {
                    // The code works on a copy so that the setLongitude and setLatitude calls
                    // below never change the caller's Location object.
                    Location cloneLocation = new Location(location);
                    location = cloneLocation;
                } catch (Exception e) {
                    FlpLogger.getInstance().error("cloneLocation fail:" + e.getMessage());
                    location = null;
                }
            } else {
                Location cloneLocation = new Location(location);
                location = cloneLocation;
            }
            if (location != null) {
                // Convert the coordinates before passing the copy to the listener
                double[] transform = CoordinateConverter.convert(location.getLongitude(),
                        location.getLatitude(), location.getAltitude());
                // Only the first two results, longitude and latitude, are written back; the
                // altitude of the copy keeps its original value.
                location.setLongitude(transform[0]);
                location.setLatitude(transform[1]);
                listener.onLocationChanged(location);
            }
        }
    }

    @Override
    public void onGeoPoints(GeoPoint[] geoPoints) {

    }

    @Override
    public void setFilterHdopMax(int filterHdopMax) {

    }

    @Override
    public void setFusionMaxInterval(int fusionMaxInterval) {
    }

    @Override
    public VDRLinkInfo getVdrLinkInfo() {
        // Always null here, so any caller of getVdrLinkInfo must handle a null result.
        return null;
    }

    @Override
    public void onVdrLinkInfo(VDRLinkInfo vdrLinkInfo) {

    }

    @Override
    public void onVdrStatic() {

    }

    @Override
    public void onRawData(byte[] rawData) {
    }

    @Override
    public void addLocationCallback(LocationRegistrar.LocationCallback locationCallback) {

    }

    @Override
    public void updateConfigMap(boolean reset, Map<String, String> configMap) {

    }
}
