// Stands in for the location SDK's DIDILocationManager (com.didichuxing.bigdata.dp.locsdk): keeps
// the registered listeners and the last fix; a fix handed to updateLocation becomes the last known
// one and goes to every listener. While it has listeners and the permission strategy allows, it
// takes the system's GPS fixes: each goes to the system-fix cache and the fusion provider, and, while
// no fusion runs, to the listeners; a running fusion's fixes go to the listeners instead.
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DIDILocationManager {

    private static final DIDILocationManager INSTANCE = new DIDILocationManager();

    private final Map<DIDILocationListener, DIDILocationUpdateOption> listeners = new ConcurrentHashMap<>();
    private volatile DIDILocation lastKnownLocation;

    public static DIDILocationManager getInstance(Context context) {
        if (context != null) INSTANCE.appContext = context.getApplicationContext();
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
            startSystemLocation(listeners.get(listener).getInterval().getValue());
        }
    }

    public void removeLocationUpdates(DIDILocationListener listener) {
        if (listener != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) stopSystemLocation();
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
    private volatile Context appContext;
    private Context systemContext;
    private android.location.LocationListener systemListener;
    private app.flp.FusionLocationProvider fusion;

    private synchronized void startSystemLocation(long intervalMs) {
        Context context = appContext;
        if (context == null || context == systemContext || !Utils.shouldLocate(context)) {
            return;
        }
        stopSystemLocation();
        com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache.INSTANCE.setContext(context);
        fusion = app.flp.FusionLocationProvider.getInstance(context);
        fusion.setListener(new app.flp.AppLocationListener() {
            @Override
            public void onFlpLocation(com.didi.flp.data_structure.FLPLocation location) {
            }

            @Override
            public void onStatus(int status) {
            }

            @Override
            public void onDLocation(com.didichuxing.bigdata.dp.locsdk.common.DLocation fused) {
                android.location.Location location = new android.location.Location(fused.getProvider());
                location.setLatitude(fused.getLatitude());
                location.setLongitude(fused.getLongitude());
                location.setAccuracy(fused.getAccuracy());
                location.setBearing(fused.getBearing());
                location.setSpeed(fused.getSpeed());
                location.setTime(fused.getTime());
                updateLocation(DIDILocation.wrap(location, "vdr", 0, System.currentTimeMillis()));
            }
        });
        android.location.LocationListener listener = this::onSystemLocation;
        try {
            ((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(
                    android.location.LocationManager.GPS_PROVIDER, intervalMs, 0f, listener, android.os.Looper.getMainLooper());
            systemListener = listener;
            systemContext = context;
        } catch (SecurityException | IllegalArgumentException e) {
            LogHelper.logWarn("requestLocationUpdates: " + e);
        }
    }

    private synchronized void stopSystemLocation() {
        if (systemListener != null) {
            ((android.location.LocationManager) systemContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(systemListener);
        }
        systemListener = null;
        systemContext = null;
    }

    private void onSystemLocation(android.location.Location location) {
        DIDISystemLocationMultiCache.getInstance().addSystemLocation(location);
        app.flp.FusionLocationProvider current = fusion;
        if (current != null) {
            current.onLocation(location);
        }
        if (current == null || !current.isFusionActive()) {
            updateLocation(DIDILocation.wrap(location, "gps", 1, System.currentTimeMillis()));
        }
    }
}
