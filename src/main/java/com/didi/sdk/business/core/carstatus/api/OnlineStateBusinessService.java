package com.didi.sdk.business.core.carstatus.api;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the listeners of the driver's on-line state.
 */
public final class OnlineStateBusinessService implements OnlineStateBusinessServiceProvider {

    public static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();
    public final Set<OnlineStateListener> listeners = new CopyOnWriteArraySet<>();

    public static OnlineStateBusinessService getInstance() {
        return INSTANCE;
    }

    @Override
    public void addOnlineStateListener(OnlineStateListener listener) {
        listeners.add(listener);
    }

    /** Whether the driver is on line (at work); set as the state changes. */
    public volatile boolean online;

    public boolean isOnline() {
        return online;
    }
}
