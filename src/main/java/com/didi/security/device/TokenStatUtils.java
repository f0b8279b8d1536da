/*
 * Watches network connectivity through one static broadcast receiver shared by all callers.
 * registerConnectionReceiver creates and registers it once for connectivity-change broadcasts and
 * passes only "now connected" events to the listener; while a receiver is registered, later calls
 * are ignored and the first listener stays in effect. unregisterConnectionReceiver unregisters it
 * and clears the field so registration can happen again. isNetworkAvailable is a separate,
 * synchronous check.
 */
package com.didi.security.device;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peltelin.driver.util.SystemServices;

public class TokenStatUtils {

    public static TokenConnectionChangeReceiver connectionReceiver;

    public static void registerConnectionReceiver(Context context, final ConnectionListener listener) {
        if (context == null) {
            return;
        }

        try {
            if (connectionReceiver == null) {
                final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                connectionReceiver = new TokenConnectionChangeReceiver() {

                    @Override
                    public void onConnectionChanged(boolean isConnected) {
                        if (isConnected) {
                            listener.onConnected();
                        }
                    }
                };

                context.registerReceiver(connectionReceiver, filter);
            }
        }catch (Throwable ignore) {
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            // When the state cannot be read, either because there is no context or no connectivity
            // service, the method reports the network as available.
            return true;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) SystemServices.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return true;
        }

        NetworkInfo[] info = connectivityManager.getAllNetworkInfo();

        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                // One network in the CONNECTED state is enough; a null or empty array falls
                // through to false.
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    public static void unregisterConnectionReceiver(Context context) {
        if (context == null) {
            return;
        }

        try {
            if (connectionReceiver != null) {
                context.unregisterReceiver(connectionReceiver);
                // The field is cleared only after a successful unregister, so if unregister
                // throws, the field stays set and later register calls will not create a new
                // receiver.
                connectionReceiver = null;
            }
        } catch (Throwable e) {
            new StringBuilder().append("unregisterReceiver error  ").append(e);
        }
    }

    public interface ConnectionListener {

        void onConnected();
    }
}
