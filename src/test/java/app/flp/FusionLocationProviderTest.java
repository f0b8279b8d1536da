/*
 * Checks that a freshly built fusion provider is the default implementation and that a Bluetooth
 * fix passed to it reaches the app listener as a separate Location with converted coordinates. The
 * input object keeps its original latitude, so the conversion works on a copy and never edits the
 * caller's fix.
 */
package app.flp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import org.robolectric.RuntimeEnvironment;

import com.didi.flp.data_structure.FLPLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FusionLocationProviderTest {

    @Test
    public void withV3OffABluetoothFixReachesTheListenerAsAConvertedCopy() {
        // The instance is static, so clearing it makes getInstance build a new provider here
        // rather than return one left by an earlier test.
        FusionLocationProvider.sInstance = null;
        FusionLocationProvider provider = FusionLocationProvider.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(provider instanceof DefaultFusionProvider);

        // The anonymous listener can only capture effectively final locals, so the delivered
        // location is stored in an AtomicReference.
        AtomicReference<Location> got = new AtomicReference<>();
        provider.setListener(new AppLocationListener() {
            @Override
            public void onFlpLocation(FLPLocation location) {
            }

            @Override
            public void onStatus(int status) {
            }

            @Override
            public void onLocationChanged(Location location) {
                got.set(location);
            }
        });
        Location bt = new Location("bt");
        bt.setLatitude(40.0);
        bt.setLongitude(116.3);
        provider.onBtLocation(bt);

        // The listener must get a different object from the input, and the next check confirms the
        // input itself was not moved.
        assertNotSame(bt, got.get());
        assertEquals(40.0, bt.getLatitude(), 0);
        // WGS-84 to GCJ-02 moves a Beijing point by a few hundred metres.
        assertEquals(40.001264, got.get().getLatitude(), 1e-6);
        assertEquals(116.306085, got.get().getLongitude(), 1e-6);
    }
}
