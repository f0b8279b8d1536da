// Stands in for the track library's network manager interface (com.didichuxing.tracklib): tells
// its listeners when the network comes and goes.
package com.didichuxing.tracklib.cache.network;

public interface INetworkManager {

    interface NetworkStateListener {
        void onAvailable();

        void onUnavailable();
    }

    void addNetworkStateListener(NetworkStateListener listener);

    void removeNetworkStateListener(NetworkStateListener listener);
}
