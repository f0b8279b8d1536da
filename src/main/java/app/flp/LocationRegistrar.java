/*
 * Callback contracts for location delivery: registerCallback accepts a LocationCallback, which
 * receives timestamped locations and is given a NetLocationListener that receives network status
 * codes and timestamped lists of network locations.
 */
package app.flp;

import android.location.Location;

import com.didi.flp.data_structure.NetLocation;

import java.util.List;

public abstract class LocationRegistrar {
    public static final int DEFAULT_VALUE = 0;

    public interface LocationCallback {
        void setNetListener(NetLocationListener listener);
        void onLocation(long timestamp, Location location);
    }

    public interface NetLocationListener {
        void onNetStatus(int status);
        void onNetLocations(long timestamp, List<NetLocation> list);
    }

    public abstract void registerCallback(LocationCallback callback);
}
