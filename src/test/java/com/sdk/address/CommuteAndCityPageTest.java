/*
 * Runs AddressActivity's commute and city-list modes against a MockWebServer whose URL is
 * published through the driver.server system property. Responses are queued in the order the page
 * makes requests. Each test takes the recorded requests in that order to check paths and bodies,
 * then waits with AddressTestSupport.await until the page shows the answer. The tests cover the
 * home address and backup switch, the confirm dialog that turns the switch off, reverting the
 * switch when the change fails, returning a picked city, and falling back to cached cities on a
 * server error.
 */
package com.sdk.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.address.city.CityParam;
import com.sdk.poibase.model.city.RpcCity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import address.AddressApiFactory;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CommuteAndCityPageTest {

    private final MockWebServer server = new MockWebServer();
    private FragmentActivity caller;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The trailing slash is removed so paths such as /poiservice/commute/query can be appended
        // directly.
        System.setProperty("driver.server", server.url("/").toString().replaceAll("/$", ""));
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property keeps later tests from aiming requests at this server after it
        // shuts down.
        System.clearProperty("driver.server");
        server.shutdown();
    }

    @Test
    public void commutePageShowsHomeAndTurnsTheBackupOffAfterConfirming() throws Exception {
        // The first answer is for the initial query: switch on and one common address of type 3
        // named Home Tower. The second answers the switch change: switch off and no addresses.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"homeCompanySwitch\":1,\"commonAddresses\":"
                + "[{\"type\":3,\"displayName\":\"Home Tower\",\"latitude\":39.9,\"longitude\":116.3}]}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"homeCompanySwitch\":0,\"commonAddresses\":[]}"));
        AddressApiFactory.create(caller).startAddressActivity(caller, AddressTestSupport.signedIn(3), 5);
        AddressActivity page = AddressTestSupport.started(caller);
        RecordedRequest query = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/poiservice/commute/query", query.getPath());
        // The query body carries the uid of AddressTestSupport's User.
        assertTrue(query.getBody().readUtf8().contains("uid=u1"));
        TextView home = page.findViewById(R.id.home_company_item_home_view).findViewById(R.id.sug_item_content);
        AddressTestSupport.await(() -> "Home Tower".contentEquals(home.getText()));
        Switch backup = page.findViewById(R.id.backup_server_switch);
        assertTrue(backup.isChecked());

        page.findViewById(R.id.home_company_item_backup_server_view).performClick();
        // ProgressDialog is excluded, so only the confirmation dialog ends the wait.
        AddressTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click, so the change request is sent before it is
        // taken from the server.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS).getBody().readUtf8().contains("homeCompanySwitch=0"));
        AddressTestSupport.await(() -> !backup.isChecked());
        // The default of true makes a missing extra fail the assertion, so the page must actively
        // report the switch as off.
        assertFalse(shadowOf(page).getResultIntent().getBooleanExtra(AddressApiImpl.RESULT_BACKUP, true));
        // Because the second answer lists no addresses, the home row falls back to the not-set
        // text.
        assertEquals(page.getString(R.string.poi_one_address_not_set), home.getText().toString());
    }

    @Test
    public void failedBackupChangeRevertsTheSwitch() throws Exception {
        // The initial query reports the switch off, and the change request then gets errno 1.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"homeCompanySwitch\":0}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":1}"));
        AddressApiFactory.create(caller).startAddressActivity(caller, AddressTestSupport.signedIn(3), 5);
        AddressActivity page = AddressTestSupport.started(caller);
        server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        Switch backup = page.findViewById(R.id.backup_server_switch);
        page.findViewById(R.id.home_company_item_backup_server_view).performClick();
        // Tapping the row asks to switch on, so the body carries homeCompanySwitch=1.
        assertTrue(server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS).getBody().readUtf8().contains("homeCompanySwitch=1"));
        // Both requests done and a toast shown mark the failure as handled. By then the switch
        // must be back off.
        AddressTestSupport.await(() -> server.getRequestCount() == 2 && org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertFalse(backup.isChecked());
    }

    @Test
    public void cityListRowReturnsTheCityAndTheCacheAnswersWhenTheServiceFails() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"cities\":[{\"cityId\":1,\"name\":\"Beijing\"},{\"cityId\":2,\"name\":\"Tianjin\"}]}"));
        CityParam param = new CityParam();
        param.keyId = 260;
        AddressApiFactory.create(caller).startCityActivity(caller, param, 9);
        AddressActivity page = AddressTestSupport.started(caller);
        RecordedRequest request = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/poiservice/citylist", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("access_key_id=27"));
        // The city page's list has no id to look it up by, so it is taken as the first child of
        // the content view.
        RecyclerView cities = (RecyclerView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        AddressTestSupport.await(() -> cities.getAdapter().getItemCount() == 2);
        // A holder is created and bound by hand instead of laid out. Binding position 1 gives the
        // Tianjin row, whose click returns that city.
        RecyclerView.ViewHolder row = cities.getAdapter().createViewHolder(cities, 0);
        cities.getAdapter().bindViewHolder(row, 1);
        row.itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("Tianjin", ((RpcCity) shadowOf(page).getResultIntent().getSerializableExtra("result_city_data")).name);

        // After a 500 answer, requestCityList still reports success with the two cities from the
        // earlier successful load.
        server.enqueue(new MockResponse().setResponseCode(500));
        java.util.List<RpcCity> answer = new java.util.ArrayList<>();
        new AddressApiImpl().requestCityList(caller, 0, true, true, 9, new poi.rpc.RpcResultCallback<java.util.ArrayList<RpcCity>>() {
            @Override
            public void handleSuccess(java.util.ArrayList<RpcCity> result) {
                answer.addAll(result);
            }

            @Override
            public void handleFailure(java.io.IOException e) {
            }
        });
        AddressTestSupport.await(() -> answer.size() == 2);
        // Unlike the page's earlier request, this call's body has no access_key_id field.
        assertFalse(server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS).getBody().readUtf8().contains("access_key_id"));
    }
}
