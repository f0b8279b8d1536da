/*
 * Produces AddressApi instances: each create overload rejects a null Context with a
 * RuntimeException, then runs initSystem, which passes the Context to SystemUtil.init, before
 * building an AddressApiImpl with or without a theme. Calling the constructor always throws, so
 * only the static methods are usable.
 */
package address;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.util.SystemUtil;
import com.sdk.address.AddressApiImpl;
import com.sdk.address.address.DidiAddressTheme;

public class AddressApiFactory {
    public AddressApiFactory() {
        throw new RuntimeException(getClass().getSimpleName()
                + " should not be instantiated");
    }

    public static AddressApi create(Context context, DidiAddressTheme theme) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        initSystem(context);
        return new AddressApiImpl(theme);
    }

    public static AddressApi create(Context context) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        initSystem(context);
        return new AddressApiImpl();
    }

    public static void initSystem(Context context) {
        SystemUtil.init(context);
    }

    public static void sendLogoutBroadcast(Context context) {
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this action string get it.
        Intent intent = new Intent("sdk_address_logout_broadcast_action");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
