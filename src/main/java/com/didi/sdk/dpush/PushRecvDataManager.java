/*
 * Fans each raw push message out to every registered data listener. For each listener,
 * isBackground picks the queue: the shared background loop or the async handler. The singleton
 * owns both handlers and one listener list.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.dpush.thread.AsyncHandler;
import com.didi.sdk.dpush.thread.BackgroundHandler;
import com.didi.sdk.tools.utils.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Hands each raw push message to the data listeners on its executor: through the background
 * handler's loop for a background listener, else through the async handler.
 */
public final class PushRecvDataManager {

    private static final PushRecvDataManager INSTANCE = new PushRecvDataManager();

    /**
     * A copy-on-write list, so dispatch can iterate while listeners are added or removed from
     * other threads; each change copies the whole list.
     */
    private final List<AbsPushRcvDataListener> listeners = new CopyOnWriteArrayList<>();
    private final AsyncHandler asyncHandler = new AsyncHandler();
    private final BackgroundHandler backgroundHandler = new BackgroundHandler();

    public static PushRecvDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the app-wide Schedulers executor, not one owned by this manager.
     */
    public ExecutorService getExecutor() {
        return Schedulers.executor;
    }

    public void addListener(AbsPushRcvDataListener listener) {
        // Null and duplicates are ignored, so a listener added twice still gets each message only
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AbsPushRcvDataListener listener) {
        listeners.remove(listener);
    }

    /**
     * With no listeners, a message goes nowhere. isBackground is asked again for every message, so
     * a listener's answer may change between messages.
     */
    public void dispatch(byte[] header, byte[] body) {
        for (AbsPushRcvDataListener listener : listeners) {
            if (listener.isBackground()) {
                backgroundHandler.enqueue(listener, header, body);
            } else {
                asyncHandler.enqueue(listener, header, body);
            }
        }
    }
}
