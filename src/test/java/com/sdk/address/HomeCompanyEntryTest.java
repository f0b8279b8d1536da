/*
 * Tests the home entry on the address page opened with addressType 2, using a MockWebServer as the
 * backend. Without user credentials, tapping home calls the manager callback's login hook. With
 * them, the tap starts a nested pick page for the home address. Confirming a POI there saves it,
 * shows a success toast and finishes that page, and the outer page's home row then shows the saved
 * name.
 */
package com.sdk.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HomeCompanyEntryTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("driver.server", server.url("/").toString().replaceAll("/$", ""));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("driver.server");
        server.shutdown();
    }

    @Test
    public void homeEntryAsksToLogInWithoutAToken() throws Exception {
        // Each call of the login hook records its latitude; only the number of calls is checked.
        List<Double> login = new ArrayList<>();
        PoiSelectParam<PoiSelectParam.ManagerCallback, PoiSelectParam.UserInfoCallback> param = new PoiSelectParam<>();
        param.addressType = 2;
        // No user callback is set, so the page has no token and the tap goes to this hook.
        param.managerCallback = (activity, lat, lng, packageName) -> login.add(lat);
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        AddressActivity page = AddressTestSupport.open(param, 1, null);
        page.findViewById(R.id.common_address_home_view).performClick();
        assertEquals(1, login.size());
    }

    @Test
    public void unsetHomeOpensThePickThatSavesItWithASuccessToast() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        AddressActivity page = AddressTestSupport.open(AddressTestSupport.signedIn(2), 1, null);
        server.takeRequest(5, TimeUnit.SECONDS);
        page.findViewById(R.id.common_address_home_view).performClick();
        Intent next = shadowOf(page).getNextStartedActivityForResult().intent;
        // The nested pick page is started for result with request code 10 carried in its intent
        // extras.
        assertEquals(10, next.getIntExtra(AddressActivity.EXTRA_REQUEST_CODE, 0));
        // The nested page's parameter is passed through the static AddressApiImpl.pageParam, not
        // the intent. It asks for addressType 3 with the home search hint.
        PoiSelectParam<?, ?> homeParam = (PoiSelectParam<?, ?>) AddressApiImpl.pageParam;
        assertEquals(3, homeParam.addressType);
        assertEquals(page.getString(R.string.poi_one_address_home_hint), homeParam.searchHint);

        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        AddressActivity homePage = Robolectric.buildActivity(AddressActivity.class, next).setup().get();
        // The nested page's startup uses the two new answers, bringing the server's total to four
        // before the pick is confirmed.
        AddressTestSupport.await(() -> server.getRequestCount() == 4);
        // Queued for the request made after confirming; it lists the new home address.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"commonAddresses\":[{\"type\":3,\"displayName\":\"Home Tower\"}]}"));
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.displayname = "Home Tower";
        info.lat = 39.9;
        info.lng = 116.3;
        // Confirming a POI directly stands in for a pick on the page. It saves the POI as home and
        // finishes the nested page.
        homePage.onPoiConfirmed(new RpcPoi(info));
        AddressTestSupport.await(homePage::isFinishing);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS) != null);
        // The success text is read from ToastUtil's static content view, and a toast must also
        // have been shown.
        assertEquals(page.getString(R.string.poi_one_address_set_success), com.sdk.address.util.ToastUtil.contentView.getText().toString());
        assertTrue(ShadowToast.getLatestToast() != null);
        android.widget.TextView home = page.findViewById(R.id.common_address_home_view).findViewById(R.id.sug_item_content);
        AddressTestSupport.await(() -> "Home Tower".equals(home.getText().toString()));
    }
}
