/*
 * Tests LocationFlavor.updateCityId, which posts the current position to the reverse-city API and
 * answers through a callback and a retry consumer. setUp points NetRequestManager at the mock
 * server and configures the reverseCityId API with needCounty. It also stores a registered account
 * with two cities and city "1" in preferences, and a fixed position (40.0, 116.3) in
 * DIDILocationManager. tearDown clears the API config and the server property, so later tests do
 * not reach this server.
 */
package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didi.sdk.business.api.LocationManager;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LocationFlavorTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Records "success <cityId>" or "failure" in call order, so each test can assert exactly one
     * outcome.
     */
    private final List<String> outcome = new ArrayList<>();

    private final LocationService.LocationCallback callback = new LocationService.LocationCallback() {
        @Override
        public void onSuccess(String cityId) {
            outcome.add("success " + cityId);
        }

        @Override
        public void onFailure() {
            outcome.add("failure");
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        // The property is set before the API URL is formatted below, and the tests' requests reach
        // the mock server.
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
        LocationManager.CityIdApi api = new LocationManager.CityIdApi();
        api.url = NetRequestManager.formatUrl("https://geo.example/");
        api.path = "ddfp/city";
        api.needCounty = true;
        LocationManager.ApiConfig config = new LocationManager.ApiConfig();
        config.urls = new LocationManager.Urls();
        config.urls.reverseCityId = api;
        LocationManager.getInstance().setApiConfig(config);
        RuntimeEnvironment.getApplication().getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(UserSession.KEY_ACCOUNT_STATUS, UserSession.AccountStatus.ACCOUNT_REGISTERED)
                .putInt(UserSession.KEY_CITY_COUNT, 2).putString(UserSession.KEY_CITY_ID, "1").commit();
        DIDILocationManager.getInstance(null).updateLocation(new DIDILocation(40.0, 116.3, 1L, "gps"));
    }

    @After
    public void tearDown() throws Exception {
        LocationManager.getInstance().setApiConfig(null);
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    private void update(List<Boolean> retries, int retryCount) throws InterruptedException {
        // retries::add records each boolean that the flavor passes to the retry consumer.
        LocationFlavor.updateCityId(callback, retries::add, retryCount);
        // Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper until the
        // callback has recorded an outcome.
        for (int i = 0; i < 250 && outcome.isEmpty(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void postsThePositionAndSavesTheResolvedCity() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"errno\":0,\"request_id\":\"r1\",\"data\":{\"city_id\":\"1\",\"city_name\":\"Beijing\",\"county_id\":\"110108\"}}"));
        List<Boolean> retries = new ArrayList<>();

        update(retries, 2);

        assertEquals(List.of("success 1"), outcome);
        // The reply names city "1", the city saved in setUp, so the retry consumer is given false
        // once.
        assertEquals(List.of(false), retries);
        assertEquals("Beijing", CityIdUtil.getInstance().getCityName());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        String body = request.getBody().readUtf8();
        // The form body carries the setUp position as lat and lng, and is_need_county=1 from
        // needCounty.
        assertTrue(body, body.contains("lat=40.0") && body.contains("lng=116.3") && body.contains("is_need_county=1"));
    }

    @Test
    public void anotherCityWithRetriesLeftAsksForARetryAndKeepsTheKnownCity() throws Exception {
        // City "1" is saved first, so the reply's city "2" differs from the known one.
        CityIdUtil.getInstance().save("r0", "1", "Beijing", null, null, null);
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"city_id\":\"2\",\"city_name\":\"Tianjin\"}"));
        List<Boolean> retries = new ArrayList<>();

        update(retries, 1);

        assertEquals(List.of("success 2"), outcome);
        // With a retry left and a different city, the consumer gets true, and the stored city
        // stays "1" even though the callback reports "2".
        assertEquals(List.of(true), retries);
        assertEquals("1", LocationManager.getInstance().getCityId());
    }

    @Test
    public void cityZeroIsAFailure() throws Exception {
        // City "0" is treated as unresolved even with errno 0; with retryCount 0 the callback
        // reports failure.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"city_id\":\"0\"}"));

        update(new ArrayList<>(), 0);

        assertEquals(List.of("failure"), outcome);
    }
}
