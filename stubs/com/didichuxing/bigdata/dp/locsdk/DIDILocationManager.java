// Stands in for the location SDK's DIDILocationManager (com.didichuxing.bigdata.dp.locsdk): keeps
// the registered listeners and the last fix; a fix handed to updateLocation becomes the last known
// one and goes to every listener.
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DIDILocationManager {

    private static final DIDILocationManager INSTANCE = new DIDILocationManager();

    private final Map<DIDILocationListener, DIDILocationUpdateOption> listeners = new ConcurrentHashMap<>();
    private volatile DIDILocation lastKnownLocation;

    public static DIDILocationManager getInstance(Context context) {
        return INSTANCE;
    }

    public DIDILocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    public DIDILocationUpdateOption getDefaultLocationUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    public void requestLocationUpdates(DIDILocationListener listener, DIDILocationUpdateOption option) {
        if (listener != null) {
            listeners.put(listener, option != null ? option : getDefaultLocationUpdateOption());
        }
    }

    public void removeLocationUpdates(DIDILocationListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public boolean isRegistered(DIDILocationListener listener) {
        return listeners.containsKey(listener);
    }

    public void updateLocation(DIDILocation location) {
        lastKnownLocation = location;
        for (DIDILocationListener listener : listeners.keySet()) {
            listener.onLocationChanged(location);
        }
    }

    public static DIDILocationManager sixeetqukhj(Context context) {
        return getInstance(context);
    }

    public DIDILocation sixydjlkwu() {
        return getLastKnownLocation();
    }

    public DIDILocationUpdateOption sixgtzwfi() {
        return getDefaultLocationUpdateOption();
    }

    public void sixekbsbdxfm(DIDILocationListener listener, DIDILocationUpdateOption option) {
        requestLocationUpdates(listener, option);
    }

    public void valtanex(DIDILocationListener listener) {
        removeLocationUpdates(listener);
    }
}
