/*
 * Checks the V3 location fusion path and the VDR plugin that hands fused fixes back. The first
 * test turns on the V3 toggle and lets the location manager build a fresh fusion provider. It then
 * injects a platform GPS fix and expects exactly one converted fix at the listener. The second
 * test loads the plugin directly, injects fused fixes through NativeUtils and checks which ones
 * reach its callbacks. Both tests wait for the engine, as reported by JniUtils, to start and to
 * stop, so no engine outlives its test.
 */
package com.didi.flp.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didi.flp.v3.jni.JniUtils;
import com.didi.flp.v3.jni.NativeUtils;
import com.didichuxing.apollo.sdk.ToggleStore;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin;
import com.didichuxing.bigdata.dp.locsdk.common.DefaultDLocationPlugin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.flp.FlpConfigKeys;
import app.flp.FusionLocationProvider;

@RunWith(RobolectricTestRunner.class)
public class VDRLocationPluginTest {

    @After
    public void clearToggles() {
        // Toggles are shared static state, so each test leaves them empty.
        ToggleStore.clear();
    }

    /**
     * Polls for up to 500 × 10 ms, five seconds, until the engine's running flag matches the
     * wanted state. On timeout it returns quietly and leaves the following assertions to fail.
     */
    private static void awaitEngine(boolean running) throws InterruptedException {
        for (int i = 0; i < 500 && JniUtils.INSTANCE.getRunning() != running; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void withV3OnAHostFixIsConvertedAndFusedBeforeItReachesTheListeners() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ToggleStore.put(FlpConfigKeys.V3_STRATEGY_DRIVER_KEY, true);
        // Clearing the singleton makes requestLocationUpdates build a provider that reads the
        // toggle just set; sInstance then holds that provider.
        FusionLocationProvider.sInstance = null;
        LinkedBlockingQueue<DIDILocation> seen = new LinkedBlockingQueue<>();
        DIDILocationListener listener = seen::add;
        DIDILocationManager.getInstance(app).requestLocationUpdates(listener, null);
        FusionLocationProvider fusion = FusionLocationProvider.sInstance;
        try {
            assertTrue(fusion instanceof FusionLocationProviderV3);
            awaitEngine(true);

            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(40.0);
            fix.setLongitude(116.3);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            // The simulated fix is delivered through the main looper, so the looper is run before
            // the test waits.
            shadowOf(Looper.getMainLooper()).idle();

            DIDILocation fused = seen.poll(10, TimeUnit.SECONDS);
            // The fix given at 40.0, 116.3 comes out as 40.001264, 116.306085 with coordinate type
            // 0.
            assertEquals(40.001264, fused.getLatitude(), 1e-6);
            assertEquals(116.306085, fused.getLongitude(), 1e-6);
            assertEquals(0, fused.getCoordinateType());
            // No second fix follows within 200 ms, so each host fix yields exactly one output.
            assertEquals(null, seen.poll(200, TimeUnit.MILLISECONDS));
        } finally {
            DIDILocationManager.getInstance(app).removeLocationUpdates(listener);
            // Stops the engine and waits for it, so the next test starts with the engine down.
            fusion.stop();
            awaitEngine(false);
        }
    }

    @Test
    public void outputDropsNaNAndOutOfRangeFixesAndMapsTheVdrStates() throws Exception {
        VDRLocationPlugin plugin = (VDRLocationPlugin) DLocationPlugin.Companion.loadPlugin(DLocationPlugin.ALIAS_DIDI_VDR);
        // An unknown alias falls back to the default plugin instead of failing.
        assertTrue(DLocationPlugin.Companion.loadPlugin("alias_none") instanceof DefaultDLocationPlugin);
        List<Object> out = new ArrayList<>();
        plugin.setLocationListener(out::add);
        plugin.setSlopeStatusCallBack(out::add);
        plugin.setLowConfidenceStatusCallBack(out::add);
        plugin.start();
        awaitEngine(true);
        CountDownLatch started = new CountDownLatch(1);
        // Waits until the VDR thread has run a posted task, so fixes are injected only after that
        // thread has run work.
        VdrEngineKt.vdrThreadDispatcher().post(started::countDown);
        assertTrue(started.await(5, TimeUnit.SECONDS));
        try {
            // A NaN latitude is dropped before any callback.
            NativeUtils.INSTANCE.onFuseLocChanged(new DLocation(Double.NaN, 116.3, 5f, 0f, 0f, 1L, "vdr"));
            // Latitude and longitude of 0, 0 count as out of range and are dropped too.
            NativeUtils.INSTANCE.onFuseLocChanged(new DLocation(0, 0, 5f, 0f, 0f, 2L, "vdr"));
            DLocation good = new DLocation(40.0, 116.3, 5f, 0f, 0f, 3L, "vdr");
            DLocationExtraVDRInfo vdr = new DLocationExtraVDRInfo();
            vdr.slopeStatus = 1;
            vdr.lowConfidenceStatus = 7;
            good.putDLocationExtra(vdr);
            NativeUtils.INSTANCE.onFuseLocChanged(good);

            // The good fix reaches the location listener first. Slope status 1 becomes TUNNEL_IN,
            // and low-confidence status 7 produces no callback.
            assertEquals(List.of(good, VDRLocationPlugin.SlopeStatusEnum.TUNNEL_IN), out);
        } finally {
            plugin.stop();
            awaitEngine(false);
        }
    }
}
