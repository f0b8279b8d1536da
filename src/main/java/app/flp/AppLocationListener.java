/*
 * Callback contract through which providers deliver fused locations, status codes and, optionally,
 * platform or SDK location objects.
 */
package app.flp;

import android.location.Location;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public interface AppLocationListener {
    void onFlpLocation(FLPLocation location);
    void onStatus(int status);

    default void onLocationChanged(Location location) {
    }
    default void onDLocation(DLocation loc) {
    }
}
