/*
 * Handlers are called in registration order from a copy-on-write list, so dispatch can run while
 * other code registers.
 */
package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a message's raw extend value to the modules that registered for extended messages.
 */
public final class ExtendDispatcher {

    /** Told of each extended message's extend value. */
    public interface Handler {
        void onExtend(String extendValue);
    }

    private static final ExtendDispatcher INSTANCE = new ExtendDispatcher();

    /**
     * A handler registered twice is called twice; one registered during a dispatch is first called
     * on the next dispatch, since iteration runs over a snapshot.
     */
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public static ExtendDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(Handler handler) {
        handlers.add(handler);
    }

    public void dispatch(String extendValue) {
        for (Handler handler : handlers) {
            handler.onExtend(extendValue);
        }
    }
}
