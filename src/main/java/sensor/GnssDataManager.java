/*
 * A process-wide singleton with two jobs. updateData stores the latest raw data with its route ids
 * and ignores empty parts, and the public fields can also be read directly. The listener set
 * drives one system GnssMeasurementsEvent.Callback: the first listener registers it with
 * LocationManager on the main looper, and the last removal unregisters it.
 */
package sensor;

import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.AppProvider;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the last raw GNSS data with the route it belongs to, and hands the system's raw GNSS
 * measurements to the listeners while any is registered.
 */
public class GnssDataManager {

    private static final GnssDataManager INSTANCE = new GnssDataManager();

    private final Set<GnssMeasurementsCallback> listeners = new CopyOnWriteArraySet<>();
    private final GnssMeasurementsEvent.Callback systemCallback = new GnssMeasurementsEvent.Callback() {
        @Override
        public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
            // Converted to text once per event and shared by all listeners.
            String text = event.toString();
            for (GnssMeasurementsCallback listener : listeners) {
                listener.onMeasurements(text);
            }
        }
    };

    /**
     * Start empty, with currentRouteId -1, until the first non-empty update.
     */
    public byte[] data = new byte[0];
    public long[] routeIds = new long[0];
    public long currentRouteId = -1;

    public static GnssDataManager getInstance() {
        return INSTANCE;
    }

    /** An empty data array keeps the last data; an empty route array keeps the last route. */
    public synchronized void updateData(byte[] data, long[] routeIds, long currentRouteId) {
        // Null or empty data keeps the previous array; a new array is stored by reference, not
        // copied.
        if (data != null && data.length > 0) {
            this.data = data;
        }
        // currentRouteId changes only together with routeIds, so an update with empty routeIds
        // drops its currentRouteId.
        if (routeIds != null && routeIds.length > 0) {
            this.routeIds = routeIds;
            this.currentRouteId = currentRouteId;
        }
    }

    public void addGnssMeasurementsListener(GnssMeasurementsCallback listener) {
        // Registers only when the set goes from empty to one; adding a listener already present
        // returns false and registers nothing. On SecurityException the listener is removed again,
        // so the set is empty and a later add will retry.
        if (listeners.add(listener) && listeners.size() == 1) {
            try {
                locationManager().registerGnssMeasurementsCallback(systemCallback, new Handler(Looper.getMainLooper()));
            } catch (SecurityException e) {
                listeners.remove(listener);
            }
        }
    }

    public void removeGnssMeasurementsListener(GnssMeasurementsCallback listener) {
        // Unregisters only when this removal empties the set; removing an absent listener does
        // nothing.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            locationManager().unregisterGnssMeasurementsCallback(systemCallback);
        }
    }

    private static LocationManager locationManager() {
        return (LocationManager) AppProvider.get().getAppContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
