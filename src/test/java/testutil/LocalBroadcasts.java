/*
 * Collects the actions of local broadcasts for tests. A receiver built with a list of action names
 * registers itself with the application's LocalBroadcastManager and appends each action it
 * receives to a thread-safe list. Reading the list first idles the main looper, so broadcasts
 * already queued are delivered. Readers get a copy, so later deliveries never change a list that
 * was already returned.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records the actions of the app's local broadcasts (BroadcastUtil sends through LocalBroadcastManager). */
public final class LocalBroadcasts extends BroadcastReceiver {
    /**
     * A CopyOnWriteArrayList lets onReceive add entries while a test thread copies the list.
     */
    private final List<String> actions = new CopyOnWriteArrayList<>();

    /**
     * With no names the filter matches no action, so nothing is recorded.
     */
    public LocalBroadcasts(String... names) {
        IntentFilter filter = new IntentFilter();
        for (String name : names) {
            filter.addAction(name);
        }
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        actions.add(intent.getAction());
    }

    /** The actions received so far, once the main looper has delivered what is queued. */
    public List<String> actions() {
        // LocalBroadcastManager hands broadcasts to the main looper, so idling it flushes the
        // pending ones before the copy.
        shadowOf(Looper.getMainLooper()).idle();
        return new ArrayList<>(actions);
    }
}
