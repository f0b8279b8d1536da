/*
 * Robolectric test of TokenStatUtils' connectivity receiver. A listener registered through
 * registerConnectionReceiver must be called for a connectivity broadcast that reports a
 * connection, and must stay silent for one marked as having no connectivity. The @After method
 * unregisters the receiver so that the registration does not reach later tests.
 */
package com.didi.security.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TokenStatUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void unregister() {
        TokenStatUtils.unregisterConnectionReceiver(context);
    }

    @Test
    public void theListenerHearsReconnectionButNotALostConnection() {
        final AtomicInteger connected = new AtomicInteger();
        TokenStatUtils.registerConnectionReceiver(context, connected::incrementAndGet);
        assertTrue(TokenStatUtils.isNetworkAvailable(context));

        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        // Broadcasts are delivered on the main looper, so it is idled before the calls are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, connected.get());

        // Without EXTRA_NO_CONNECTIVITY the intent counts as a reconnection, and the listener
        // fires exactly once.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, connected.get());
    }
}
