// Stands in for the track library's network manager (com.didichuxing.tracklib): follows the
// system's default network and tells each listener when it is gained or lost.
package com.didichuxing.tracklib.cache.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class NetworkManager implements INetworkManager {

    private static volatile NetworkManager instance;

    private final Set<NetworkStateListener> listeners = new CopyOnWriteArraySet<>();

    private NetworkManager(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    for (NetworkStateListener listener : listeners) {
                        listener.onAvailable();
                    }
                }

                @Override
                public void onLost(Network network) {
                    for (NetworkStateListener listener : listeners) {
                        listener.onUnavailable();
                    }
                }
            });
        }
    }

    public static NetworkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void addNetworkStateListener(NetworkStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeNetworkStateListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }
}
