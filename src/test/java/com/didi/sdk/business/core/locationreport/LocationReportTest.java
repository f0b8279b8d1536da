/*
 * Follows one simulated GPS fix from Robolectric's LocationManager through DIDILocationManager to
 * a registered listener and into the location-report track database. It also checks that map data
 * round-trips through its protobuf byte converter. The first test seeds a fine-location
 * permission, a stored phone number and an active order. With these, the stored track can be found
 * by phone and carries the order's trip fields. Its finally block undoes the listener registration
 * and the order cache so later tests start clean.
 */
package com.didi.sdk.business.core.locationreport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.db.MapDataTypeConverter;
import com.didi.sdk.business.core.locationreport.db.Track;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.flp.FusionLocationProvider;

@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {

    @Test
    public void aFixOnTheHostReachesTheListenersAndTheTrackStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any update request so that location access is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The track is later looked up by this phone, so it must match the findByPhone argument.
        // commit() writes synchronously, before any fix arrives.
        app.getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserSession.KEY_PHONE, "13800000000").commit();
        // Status 4 and travelId "trip9" must reappear in the stored track as orderStatus 4 and
        // trackId "trip9".
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = 4;
        order.travelId = "trip9";
        OrderCache.getInstance().setOrders(Collections.singletonList(order));
        // Clearing the static instance means no provider left over from another test is reused.
        FusionLocationProvider.sInstance = null;
        CountDownLatch stored = new CountDownLatch(1);
        // The service's listener releases the latch, which marks that the fix has gone through the
        // report path.
        LocationReportBusinessService.getInstance().addListener(stored::countDown);
        AtomicReference<DIDILocation> seen = new AtomicReference<>();
        DIDILocationListener listener = seen::set;
        DIDILocationManager.getInstance(app).requestLocationUpdates(listener, null);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.0);
        fix.setLongitude(116.3);
        fix.setAccuracy(8f);
        // A fixed timestamp, so the stored track's timestamp can be compared exactly.
        fix.setTime(1_700_000_000_000L);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Runs the main-thread work that delivers the simulated fix.
        shadowOf(Looper.getMainLooper()).idle();

        try {
            assertTrue(stored.await(10, TimeUnit.SECONDS));
            assertEquals(40.0, seen.get().getLatitude(), 0);
            LocationReportServiceImpl impl = (LocationReportServiceImpl) LocationReportBusinessService.getInstance().provider;
            // The DAO query runs on a separate single-thread executor, and the test blocks on
            // get() for the result.
            Track track = Executors.newSingleThreadExecutor()
                    .submit(() -> impl.getDatabase().trackDao().findByPhone("13800000000")).get();
            assertEquals(116.3, track.location.longitude, 0);
            // Accuracy was set as a float, so a small delta allows for conversion to the stored
            // type.
            assertEquals(8.0, track.location.accuracy, 1e-6);
            assertEquals(1_700_000_000_000L, track.location.timestamp);
            assertEquals("trip9", track.order.trackId);
            assertEquals(1, track.order.flagCarpool);
            assertEquals(4, track.order.orderStatus);
        } finally {
            // Runs even when an assertion fails, so the listener is unregistered and the order
            // cache emptied either way.
            DIDILocationManager.getInstance(app).removeLocationUpdates(listener);
            OrderCache.getInstance().setOrders(null);
        }
    }

    @Test
    public void mapDataIsStoredAsItsProtobufBytes() {
        MapTrackExtraPointData data = new MapTrackExtraPointData.Builder().link_id(77L).match_lat(40.1).build();

        byte[] bytes = MapDataTypeConverter.toBytes(data);
        // Encoding and then decoding must give back an equal message.
        assertEquals(data, MapDataTypeConverter.fromBytes(bytes));
        // null encodes to an empty array.
        assertArrayEquals(new byte[0], MapDataTypeConverter.toBytes(null));
        // An empty array decodes to null.
        assertNull(MapDataTypeConverter.fromBytes(new byte[0]));
        // Bytes that don't parse as a message must decode to null instead of throwing.
        assertNull(MapDataTypeConverter.fromBytes(new byte[]{(byte) 0xff, (byte) 0xff}));
    }
}
