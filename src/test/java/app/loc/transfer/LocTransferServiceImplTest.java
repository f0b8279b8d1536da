/*
 * Gets LocTransferApi through PluginLoader, expects LocTransferServiceImpl, and checks that the
 * service relays only while started. Location data and state changes go to Bluetooth listeners,
 * Bluetooth data goes to location listeners as a separate map, and start and stop are each
 * reported once.
 */
package app.loc.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jf0.BtLocListener;
import jf0.LocTransferApi;
import loader.PluginLoader;

@RunWith(RobolectricTestRunner.class)
public class LocTransferServiceImplTest {

    /**
     * Every BtLocListener callback is recorded in order so the whole sequence can be compared at
     * once.
     */
    private final List<String> events = new ArrayList<>();
    private Map<String, String> btData;

    private final BtLocListener bt = new BtLocListener() {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onStop() {
            events.add("stop");
        }

        @Override
        public void onLocData(int bizId, Map<String, String> data) {
            events.add("loc " + bizId + " " + data);
        }

        @Override
        public void onStateChanged(int state) {
            events.add("state " + state);
        }
    };

    @Test
    public void registeredServiceRelaysBetweenTheSidesWhileStarted() {
        LocTransferApi api = PluginLoader.getService(LocTransferApi.class).get();
        assertTrue(api instanceof LocTransferServiceImpl);
        LocTransferServiceImpl impl = (LocTransferServiceImpl) api;

        // This data arrives before start, and before any listener exists, so it never reaches the
        // Bluetooth side: the expected list has only one loc entry.
        api.onLocData(1, Collections.singletonMap("lat", "40"));
        api.addBtListener(bt);
        api.addLocListener((bizId, data) -> btData = data);
        api.start();
        // Starting twice reports "start" only once.
        api.start();
        Map<String, String> sent = Collections.singletonMap("speed", "3");
        // The location listener stores the map it receives so the test can compare it with what
        // was sent.
        api.onBtData(2, sent);
        api.onLocData(1, Collections.singletonMap("lat", "40"));
        api.onStateChanged(5);
        api.stop();
        // After stop, state 6 is not delivered.
        api.onStateChanged(6);
        // Callbacks are queued on the service's handler thread, and idling its looper delivers
        // them before the checks.
        shadowOf(impl.handlerThread.getLooper()).idle();

        assertEquals(List.of("start", "loc 1 {lat=40}", "state 5", "stop"), events);
        assertEquals(sent, btData);
        assertNotSame(sent, btData);
    }
}
