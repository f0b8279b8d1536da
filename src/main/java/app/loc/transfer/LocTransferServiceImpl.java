/*
 * Relays data between two listener sets on one background HandlerThread. Each public API method
 * only posts a Runnable to the handler, and the matching Internal method then runs on that thread,
 * so changes to the listener sets and the running flag happen in the order the calls were posted.
 * Location data from onLocData and state changes go to every BtLocListener, while data from
 * onBtData goes to every LocListener. start and stop toggle running and tell the BtLocListeners.
 * Data or state that arrives while stopped is logged and dropped, so a caller must post start
 * before the data it wants delivered.
 */
package app.loc.transfer;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import jf0.BtLocListener;
import jf0.LocListener;
import jf0.LocLogger;
import jf0.LocTransferApi;
import spi.ServiceProvider;

@ServiceProvider(LocTransferApi.class)
public class LocTransferServiceImpl implements LocTransferApi {

    /**
     * Checked before every post; when it is null the API call is dropped without logging.
     */
    public volatile Handler handler;
    public HandlerThread    handlerThread;

    /**
     * The API methods touch both sets only through posted tasks, which run one at a time on
     * handlerThread. A listener callback that calls removeBtListener therefore queues the removal
     * instead of changing the set mid-iteration.
     */
    public HashSet<BtLocListener> btListeners  = new HashSet<>();
    public HashSet<LocListener>   locListeners = new HashSet<>();
    public boolean                running      = false;

    public LocTransferServiceImpl() {
        handlerThread = new HandlerThread("BTLOC_TRANSFER_INTERNAL_THREAD");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive and otherwise blocks until the looper exists.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void setLogger(final LocLogger logger) {
        // A null logger is ignored, so the earlier one stays. The field is static, so the latest
        // non-null logger is shared by every instance.
        if (logger != null) {
            LocLog.logger = logger;
        }
    }

    @Override
    public void addLocListener(final LocListener listener) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                addLocServiceInternal(listener);
            }
        });
    }

    @Override
    public void removeLocListener(final LocListener locService) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                removeLocServiceInternal(locService);
            }
        });
    }

    @Override
    public void onBtData(int type, Map<String, String> data) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The map is captured by reference here and copied only on delivery, so changes
                // the caller makes before the task runs are still seen.
                setBtDataInternal(type, data);
            }
        });
    }

    @Override
    public void onStateChanged(final int state) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onStateChangedInternal(state);
            }
        });
    }

    @Override
    public void addBtListener(final BtLocListener listener) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                addBtServiceInternal(listener);
            }
        });
    }

    @Override
    public void removeBtListener(final BtLocListener listener) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                removeBtServiceInternal(listener);
            }
        });
    }

    @Override
    public void onLocData(int type, Map<String, String> data) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                setLocDataInternal(type, data);
            }
        });
    }

    @Override
    public void start() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                startInternal();
            }
        });
    }

    @Override
    public void stop() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopInternal();
            }
        });
    }

    public final void startInternal() {
        LocLog.logDebug("[LocTransfer] startInternal --> isRunning:" + running);
        // Repeated starts return here, so BtLocListeners get onStart only on a change from stopped
        // to running; stopInternal mirrors this for onStop.
        if (running) {
            return;
        }
        running = true;
        for (BtLocListener listener : btListeners) {
            listener.onStart();
        }
    }

    public final void stopInternal() {
        LocLog.logDebug("[LocTransfer] stopInternal --> isRunning:" + running);
        if (!running) {
            return;
        }
        running = false;
        for (BtLocListener listener : btListeners) {
            listener.onStop();
        }
    }

    public final void addLocServiceInternal(LocListener listener) {
        // HashSet.add returns false when an equal listener is already present, so a duplicate is
        // logged and not stored twice.
        if (!locListeners.add(listener)) {
            LocLog.logError("[LocTransfer] loc service has been added");
            return;
        }
    }

    public final void removeLocServiceInternal(LocListener listener) {
        locListeners.remove(listener);
    }

    public final void addBtServiceInternal(BtLocListener listener) {
        // A duplicate is logged but still falls through, so while running it receives onStart
        // again.
        if (!btListeners.add(listener)) {
            LocLog.logError("[LocTransfer] bt service has been added");
        }
        // A listener added while running is started at once, so late joiners match the listeners
        // that saw startInternal.
        if (running) {
            listener.onStart();
        }
    }

    public final void removeBtServiceInternal(BtLocListener listener) {
        // Removal sends no onStop, even while running.
        btListeners.remove(listener);
    }

    public final void setLocDataInternal(int bizId, Map<String, String> data) {
        if (!running) {
            LocLog.logError("[LocTransfer] setLocDataInternal: service not running");
            return;
        }
        if (btListeners.isEmpty()) {
            LocLog.logError("[LocTransfer] setLocDataInternal: bt service is empty");
            return;
        }
        for (BtLocListener listener : btListeners) {
            // Each listener gets its own copy, so changes one listener makes to the map reach
            // neither another listener nor the caller.
            Map<String, String> resultData = new HashMap<>(data);
            listener.onLocData(bizId, resultData);
        }
    }

    public final void setBtDataInternal(int bizId, Map<String, String> data) {
        if (!running) {
            LocLog.logError("[LocTransfer] setBtDataInternal: service not running");
            return;
        }
        // With no LocListener the data is logged and dropped, not queued for later.
        if (locListeners.isEmpty()) {
            LocLog.logError("[LocTransfer] setBtDataInternal: loc service is empty");
            return;
        }
        for (LocListener listener : locListeners) {
            Map<String, String> resultData = new HashMap<>(data);
            listener.onBtData(bizId, resultData);
        }

    }

    public final void onStateChangedInternal(int state) {
        if (!running) {
            LocLog.logError("[LocTransfer] onStateChangedInternal: service not running");
            return;
        }
        if (btListeners.isEmpty()) {
            LocLog.logError("[LocTransfer] onStateChangedInternal: bt service is empty");
            return;
        }
        // This class passes state changes to BtLocListeners only.
        for (BtLocListener listener : btListeners) {
            listener.onStateChanged(state);
        }
    }

}
