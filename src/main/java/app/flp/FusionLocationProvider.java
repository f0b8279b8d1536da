/*
 * Abstract contract for a location fusion provider: sensor, GNSS, Wi-Fi, Bluetooth, NMEA and map
 * inputs go in, and results go out to an AppLocationListener. It also declares two sets of integer
 * mode constants. getInstance builds one process-wide instance lazily. On the first call it picks
 * FusionLocationProviderV3 if ApolloProxy reports V3 enabled, otherwise DefaultFusionProvider, and
 * every later call returns that same object.
 */
package app.flp;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;

import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.v3.FusionLocationProviderV3;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

import java.util.Map;

public abstract class FusionLocationProvider {
    public static final int MODE_OFF = 0;
    public static final int MODE_V2 = 1;
    public static final int MODE_VDR = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_BT = 4;
    public static final int MODE_5 = 5;
    public static final int MODE_ELEVATED = 6;

    /**
     * These values overlap with the set above: MODE_NONE and MODE_IDLE equal MODE_OFF (0),
     * MODE_FUSION_OFF equals MODE_V2 (1), and MODE_GNSS equals MODE_VDR (2). A bare int cannot
     * show which set it came from.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_FUSION_OFF = 1;
    public static final int MODE_IDLE = 0;
    public static final int MODE_GNSS = 2;

    /**
     * It is volatile so that the unlocked null check in getInstance sees a fully built object once
     * another thread has published it.
     */
    public static volatile FusionLocationProvider sInstance;

    public abstract void setLogger(Logger logger);
    public abstract void setListener(AppLocationListener listener);
    public abstract void onLocation(Location location);
    public abstract void onGnssStatus(GnssStatus gnssStatus, long baseTimestamp);
    public abstract void onGpsStatus(GpsStatus gpsStatus, long baseTimestamp);
    public abstract void onStatusChanged(int status);
    public abstract void onEvent(int eventType, String eventKey, String eventData);
    public abstract void setMode(int mode);
    public abstract int getMode();
    public abstract void onResume();
    public abstract void onPause();
    public abstract void setVdrB(String vdrB);
    public abstract void feedTimestamps(long[] timestamps, long baseTimestamp);
    public abstract void stop();
    public abstract void onTimeUpdate(long time);
    public abstract void onWifiLocation(DidiWifiLocation wifiLocation);
    public abstract void onScenario(int scenario);
    public abstract void onNmeaSentence(long timestamp, String nmea);
    public abstract void onBtLocation(Location btLocation);
    public abstract void onGeoPoints(GeoPoint[] geoPoints);
    public abstract void setFilterHdopMax(int filterHdopMax);
    public abstract void setFusionMaxInterval(int fusionMaxInterval);
    public abstract boolean isFusionActive();
    public abstract VDRLinkInfo getVdrLinkInfo();
    public abstract void onVdrLinkInfo(VDRLinkInfo vdrLinkInfo);
    public abstract void onVdrStatic();
    public abstract void onRawData(byte[] rawData);
    @Deprecated
    public abstract void addLocationCallback(LocationRegistrar.LocationCallback locationCallback);
    public abstract void updateConfigMap(boolean reset, Map<String, String> configMap);

    public static FusionLocationProvider getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once an instance exists, and the
        // inner check stops two threads that both saw null from each creating a provider.
        if (sInstance == null) {
            synchronized (FusionLocationProvider.class) {
                if (sInstance == null) {
                    // The flag is read only while the instance is first created; a later change
                    // does not swap the provider.
                    if (ApolloProxy.getInstance().isV3Enabled()) {
                        // Only the V3 provider receives the context; on later calls the context
                        // argument is ignored.
                        sInstance = new FusionLocationProviderV3(context);
                        LogHelper.logger.info("[FusionLocationProvider] getInstance => v3");
                    } else {
                        sInstance = new DefaultFusionProvider();
                        LogHelper.logger.info("[FusionLocationProvider] getInstance => Default");
                    }
                }
            }
        }
        return sInstance;
    }
}
