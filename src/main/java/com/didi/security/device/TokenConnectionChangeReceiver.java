/*
 * Turns each connectivity-change broadcast into a single yes or no callback for a subclass. The
 * answer is true only when the broadcast does not carry the no-connectivity flag and
 * TokenStatUtils.isNetworkAvailable also returns true for the context.
 */
package com.didi.security.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Hears connectivity broadcasts and tells whether the device is connected now.
 */
public abstract class TokenConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored, so no callback fires for it.
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // The && short-circuits, so isNetworkAvailable is not called when the broadcast
            // already reports no connectivity.
            onConnectionChanged(!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
                    && TokenStatUtils.isNetworkAvailable(context));
        }
    }

    public abstract void onConnectionChanged(boolean isConnected);
}
