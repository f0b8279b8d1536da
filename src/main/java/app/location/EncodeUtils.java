/*
 * Converts the location SDK's last known fix into a map LatLng, keeping only latitude and
 * longitude; no new fix is requested.
 */
package app.location;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

/**
 * The driver's position from the location SDK.
 */
public final class EncodeUtils {

    /** The last known fix, or null before the first one. */
    public static LatLng getLatLng(Context context) {
        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }
}
