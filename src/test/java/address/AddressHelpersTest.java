/*
 * Robolectric tests for the address and driving helpers. Each test feeds fixed inputs to one
 * helper or test double and asserts exact outputs, covering edge cases such as dropped entries,
 * default codes, throttling and per-user settings. Several tests set static state directly, such
 * as throttle and check times, so the results do not depend on when the test runs.
 */
package address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.driving.sdk.params.DrivingParams;
import com.didichuxing.apollo.sdk.ToggleStore;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.address.util.EntrancePageUtils;
import com.sdk.address.util.MapPoiUtils;
import com.sdk.address.util.NetworkExceptionUtil;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import app.driving.DrivingPreferences;
import app.driving.DrivingSettings;
import app.driving.LocationUtils;
import app.driving.MathUtils;
import poi.rpc.JsonRequestSerializer;
import poi.rpc.MapTimeTracker;
import poicache.RecSugCacheEntity;
import testutil.LocalBroadcasts;

@RunWith(RobolectricTestRunner.class)
public class AddressHelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void viewStoreSlotBelongsToTheFirstBoundCodeUntilCleared() {
        AddressViewStore store = new AddressViewStore();
        View view = new View(app);
        // Binding 5 and then 7 leaves 5 as the owner of the slot, so the view set next belongs to
        // 5 and 7 reads null.
        store.bindId(5);
        store.bindId(7);
        store.setTitleView(view);
        assertSame(view, store.getTitleView(5));
        assertNull(store.getTitleView(7));
        // Clearing a code that does not own the slot changes nothing. Clearing the owner drops the
        // view, so a later bind of 7 still reads null.
        store.clear(7);
        assertSame(view, store.getTitleView(5));
        store.clear(5);
        store.bindId(7);
        assertNull(store.getTitleView(7));
    }

    @Test
    public void logoutBroadcastReachesLocalReceivers() {
        // The receiver is registered before the broadcast is sent, so it catches it. Its list must
        // hold exactly that one action.
        LocalBroadcasts heard = new LocalBroadcasts("sdk_address_logout_broadcast_action");
        AddressApiFactory.sendLogoutBroadcast(app);
        assertEquals(Collections.singletonList("sdk_address_logout_broadcast_action"), heard.actions());
    }

    @Test
    public void poiCacheEntriesConvertBothWaysAndCoordinateCodesMatch() {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = "p1";
        info.displayname = "Station";
        info.lat = 39.9;
        info.lng = 116.3;
        // The second RpcPoi has no base info and is left out, which is why only one entry comes
        // back.
        List<RecSugCacheEntity> items = MapPoiUtils.toRecSugItemList(java.util.Arrays.asList(new RpcPoi(info), new RpcPoi()), 1L, "s1", 1, "rec");
        assertEquals(1, items.size());
        RpcPoi back = MapPoiUtils.toRpcPoiList(items).get(0);
        assertEquals("Station", back.base_info.displayname);
        assertEquals("s1", back.searchId);
        // The round trip keeps the name and the search id, and stamps the cache source tag.
        assertEquals("android_recsug_na_cache_default", back.base_info.srctag);
        for (int code = 0; code <= 4; code++) {
            // Codes 1 to 3 round-trip, while 0 and 4 come back as 2. E.g. 4 maps to a name that
            // maps back to 2.
            int expected = code >= 1 && code <= 3 ? code : 2;
            assertEquals(expected, MapPoiUtils.coordTypeToCode(MapPoiUtils.coordTypeName(code)));
        }
    }

    @Test
    public void entrancePagesNetworkCausesAndThrottle() {
        PoiSelectParam<?, ?> param = new PoiSelectParam<>();
        param.confirmEntrancePage = "given";
        assertEquals("given", EntrancePageUtils.getConfirmEntrancePage(param));
        param.entranceDepartureConfirmPageType = 2;
        // Page type 2 takes precedence over the given page name.
        assertEquals("checkpage", EntrancePageUtils.getConfirmEntrancePage(param));
        // The test expects a ConnectException to count when it is wrapped as the cause of an
        // IOException, and not when it stands alone.
        assertTrue(NetworkExceptionUtil.isNetworkException(new IOException(new ConnectException("refused"))));
        assertFalse(NetworkExceptionUtil.isNetworkException(new ConnectException("refused")));
        // Resetting the last time to 0 lets the first call pass. That call records the time, so
        // the call right after it fails.
        MapPoiUtils.lastThrottleTime = 0;
        assertTrue(MapPoiUtils.isThrottlePassed());
        assertFalse(MapPoiUtils.isThrottlePassed());
    }

    @Test
    public void serializerJoinsTheFieldValues() throws Exception {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = "p1";
        info.lat = 1.5;
        // A Scanner with the start-of-input delimiter \A reads the whole stream as one token.
        String body = new Scanner(new JsonRequestSerializer().serialize(info)).useDelimiter("\\A").next();
        // The values run together without separators: first the quoted id, then the numbers
        // written bare, starting with lat 1.5.
        assertEquals("\"p1\"1.50.00", body);
    }

    @Test
    public void poiNoEncryptToggleFollowsItsPlan() {
        ToggleStore.put("map_poi_database_no_encrypt", true, java.util.Map.of("plan", 0, "uid", "100,200"));
        // Under plan 0, a uid in the comma-separated list is allowed and an empty uid is not.
        assertTrue(poi.rpc.PoiToggles.isPoiNoEncryptAllowed("200"));
        assertFalse(poi.rpc.PoiToggles.isPoiNoEncryptAllowed(""));
        // Under plan 2 with model type none, even a listed uid is refused.
        ToggleStore.put("map_poi_database_no_encrypt", true, java.util.Map.of("plan", 2, "uid", "100", "model_type", "none"));
        assertFalse(poi.rpc.PoiToggles.isPoiNoEncryptAllowed("100"));
    }

    @Test
    public void mapTimesKeepTheFirstValueAndUploadOnce() {
        MapTimeTracker tracker = new MapTimeTracker();
        tracker.recordPinRequest(116.3, 39.9, 10L);
        // The second pin request is ignored, so the first time, 10, is the one kept.
        tracker.recordPinRequest(1, 2, 20L);
        int before = Omega.getEvents().size();
        tracker.reportMapTimes();
        // Reporting twice adds only one event.
        tracker.reportMapTimes();
        assertEquals(before + 1, Omega.getEvents().size());
        Omega.Event event = Omega.getEvents().get(Omega.getEvents().size() - 1);
        assertEquals(10L, event.params.get("pin_request_time"));
        // No map show was recorded, so that time reads -1.
        assertEquals(-1, event.params.get("map_show_time"));
    }

    @Test
    public void locationFallsBackToTheDefaultUnlessTheFixIsValid() {
        LatLng fallback = new LatLng(1, 2);
        DIDILocationManager.getInstance(app).updateLocation(new DIDILocation(39.9, 116.3, 1L, "nlp"));
        // The nlp fix is not treated as valid, so the given fallback comes back as the same
        // object.
        assertSame(fallback, LocationUtils.getLocationOrDefault(app, fallback));
        // With a null fallback, the nlp fix is returned instead.
        assertEquals(39.9, LocationUtils.getLocationOrDefault(app, null).latitude, 0);
        DIDILocationManager.getInstance(app).updateLocation(new DIDILocation(39.9, 116.3, 1L, "gps"));
        assertEquals(116.3, LocationUtils.getLocationOrDefault(app, fallback).longitude, 0);
        // A gps fix at 0, 0 counts as invalid.
        DIDILocationManager.getInstance(app).updateLocation(new DIDILocation(0, 0, 1L, "gps"));
        assertNull(LocationUtils.getValidLocation(app));
        // The full-width letters and digit, and the ideographic space, become their ASCII forms.
        assertEquals("AB 1", LocationUtils.toHalfWidth("ＡＢ\u3000１"));
        // A last check 2000 ms back falls outside the 1 s window, while one 500 ms back falls
        // inside it.
        LocationUtils.lastShortCheckMillis = System.currentTimeMillis() - 2000;
        assertFalse(LocationUtils.isCalledWithin1s());
        LocationUtils.lastShortCheckMillis = System.currentTimeMillis() - 500;
        assertTrue(LocationUtils.isCalledWithin1s());
        // 190 lies past 180, so one full turn of 360 is taken off: 190 - 360 = -170.
        assertEquals(-170, MathUtils.wrapIntoRange(190, -180, 180), 1e-9);
        // The expected value matches the haversine of pi: (1 - cos pi) / 2 = 1.
        assertEquals(1, MathUtils.hav(Math.PI), 1e-9);
    }

    @Test
    public void drivingPreferencesKeepTheLastLocationAndSettingsArePerUser() {
        DrivingPreferences preferences = DrivingPreferences.getInstance(app);
        preferences.saveLocation(new LatLng(39.9, 116.3));
        assertEquals(116.3, preferences.getLastLocation().longitude, 0);
        DrivingParams.getInstance().setUserInfo(new DrivingParams.UserInfo("u1"));
        DrivingSettings.getInstance(app).setHotActivityShowTimes(3);
        // Settings are kept per user. After switching from u1 to u2, the count set for u1 is not
        // seen, and the city id is empty.
        DrivingParams.getInstance().setUserInfo(new DrivingParams.UserInfo("u2"));
        assertEquals(0, DrivingSettings.getInstance(app).getHotActivityShowTimes());
        assertEquals("", DrivingSettings.getInstance(app).getCityId());
    }
}
