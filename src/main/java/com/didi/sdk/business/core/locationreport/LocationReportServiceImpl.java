/*
 * start opens the store through init, marks the business status running and asks the location
 * manager for updates on the default option, with MODULE_KEY passed through sixroiqixbyb. Each fix
 * is turned into a Track on the calling thread, then one background thread inserts it and calls
 * every listener. reset and release also queue their database work on that thread, so store
 * operations run in the order they were submitted.
 */
package com.didi.sdk.business.core.locationreport;

import android.content.Context;

import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessServiceProvider;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.locationreport.db.Track;
import com.didi.sdk.business.core.locationreport.db.TrackDatabase;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import spi.ServiceProvider;

/**
 * The location report: while started, each fix the location SDK gives is stored in the track store
 * as a row with the driver's phone and the order in service, then the listeners are told.
 */
@ServiceProvider(LocationReportBusinessServiceProvider.class)
public class LocationReportServiceImpl implements LocationReportBusinessServiceProvider, DIDILocationListener {

    public static final String MODULE_KEY = "location_report";

    /**
     * Copy-on-write, so listeners can be added or removed while the store thread is iterating over
     * them.
     */
    private final List<IReportListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService storeThread = Executors.newSingleThreadExecutor();
    private volatile TrackDatabase database;
    private Context openedWith;
    private volatile FilterOrderI filterOrder;
    private volatile int bizStatus = BizStatus.statusIdle;

    private Context context() {
        return AppProvider.get().getAppContext();
    }

    @Override
    public synchronized void init() {
        Context context = context();
        // The store is reopened only when there is none yet or the app context differs from the
        // one it was opened with, so repeated start calls reuse one store.
        if (database == null || openedWith != context) {
            database = TrackDatabase.open(context);
            openedWith = context;
        }
    }

    @Override
    public void reset() {
        // The field is read once into a local, so a concurrent release that nulls it cannot change
        // which store the clear runs on.
        TrackDatabase db = database;
        if (db != null) {
            storeThread.execute(() -> db.trackDao().clear());
        }
    }

    @Override
    public void addListener(IReportListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setFilterOrder(FilterOrderI order) {
        filterOrder = order;
    }

    @Override
    public void removeListener(IReportListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setBizStatus(int bizStatus) {
        this.bizStatus = bizStatus;
    }

    @Override
    public List<IReportListener> getListeners() {
        // A copy is returned, so changes to it do not alter the registered listeners.
        return new ArrayList<>(listeners);
    }

    @Override
    public void start() {
        init();
        bizStatus = BizStatus.statusRunning;
        DIDILocationManager manager = DIDILocationManager.getInstance(context());
        DIDILocationUpdateOption option = manager.getDefaultLocationUpdateOption();
        option.sixroiqixbyb(MODULE_KEY);
        manager.requestLocationUpdates(this, option);
    }

    @Override
    public void stop() {
        DIDILocationManager.getInstance(context()).removeLocationUpdates(this);
        bizStatus = BizStatus.statusIdle;
    }

    @Override
    public synchronized void release() {
        stop();
        if (database != null) {
            // The close is queued behind any pending inserts, but the field is cleared at once, so
            // fixes that arrive later are dropped at the null check below.
            storeThread.execute(database::close);
            database = null;
            openedWith = null;
        }
    }

    public TrackDatabase getDatabase() {
        return database;
    }

    @Override
    public void onLocationChanged(DIDILocation location) {
        // A local copy of the volatile field, so the queued task keeps using this store even if
        // release clears the field in the meantime.
        TrackDatabase db = database;
        if (db == null || location == null) {
            return;
        }
        Track track = new Track();
        // Phone, location and order are read when the fix arrives, not when the row is written on
        // the store thread.
        track.phone = UserSession.getInstance().getPhone();
        track.location = Track.LocationData.fromDidiLocation(location);
        track.order = Track.OrderData.fromCurrentOrder();
        storeThread.execute(() -> {
            db.trackDao().insert(track);
            for (IReportListener listener : listeners) {
                listener.onReport();
            }
        });
    }
}
