/*
 * Covers the address pick page opened with addressType 2 against a MockWebServer backend.
 * Recommendations load into the list, and tapping a row reverse-geocodes it and shows it on the
 * confirm card. Confirming returns the POI both to the caller and to the callback registered in
 * AddressViewStore under the request code. A second test checks the retry view after a failed list
 * load, and that a failed reverse-geocode still shows the tapped POI's name.
 */
package com.sdk.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import address.AddressApiFactory;
import address.AddressViewStore;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PoiSelectPageTest {

    /**
     * Two results, Station then Park, plus a search id. The same body answers both list loads and
     * reverse-geocode requests.
     */
    private static final String POIS = "{\"errno\":0,\"result\":["
            + "{\"base_info\":{\"poi_id\":\"p1\",\"displayname\":\"Station\",\"address\":\"1 Main St\",\"lat\":39.9,\"lng\":116.3}},"
            + "{\"base_info\":{\"poi_id\":\"p2\",\"displayname\":\"Park\",\"address\":\"2 Main St\",\"lat\":39.8,\"lng\":116.2}}],"
            + "\"trackParameterForChild\":{\"searchId\":\"s1\"}}";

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

    private static PoiSelectParam<?, ?> destination() {
        PoiSelectParam<PoiSelectParam.ManagerCallback, PoiSelectParam.UserInfoCallback> param = new PoiSelectParam<>();
        param.addressType = 2;
        return param;
    }

    /**
     * Creates and binds a holder for the given position directly instead of waiting for layout,
     * and returns its item view for clicking. The FrameLayout is only a throwaway parent.
     */
    private static View row(AddressActivity page, int position) {
        RecyclerView list = page.findViewById(R.id.list_content);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(new FrameLayout(page), 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void pickedRecommendationIsConfirmedOnTheMapCard() throws Exception {
        // One answer for the recommendation request and one for the reverse-geocode request after
        // the tap.
        server.enqueue(new MockResponse().setBody(POIS));
        server.enqueue(new MockResponse().setBody(POIS));
        List<RpcPoi> heard = new ArrayList<>();
        // AddressViewStore is a shared singleton keyed by request code, so slot 21 is emptied
        // before this callback is registered.
        AddressViewStore.getInstance().clear(21);
        AddressViewStore.getInstance().setPoiCallback(new map.poi.PoiCallback() {
            @Override
            public void onPoiClick(RpcPoi address) {
                heard.add(address);
            }

            @Override
            public void onCleared() {
            }
        });
        AddressActivity page = AddressTestSupport.open(destination(), 21, "dest");
        // Opening with a tag records it as the selected tag for request code 21.
        assertEquals("dest", AddressViewStore.getInstance().getSelectedTag(21));
        RecordedRequest rec = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/poiservice/recsug", rec.getPath());
        assertTrue(rec.getBody().readUtf8().contains("addressType=2"));
        RecyclerView list = page.findViewById(R.id.list_content);
        AddressTestSupport.await(() -> list.getAdapter().getItemCount() == 2);

        // Row 1 is Park, so its latitude 39.8 must appear in the reverse-geocode body.
        row(page, 1).performClick();
        RecordedRequest geo = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/poiservice/reversegeo", geo.getPath());
        assertTrue(geo.getBody().readUtf8().contains("lat=39.8"));
        TextView name = page.findViewById(R.id.confirm_guide_name);
        AddressTestSupport.await(() -> "Park".contentEquals(name.getText()));
        // One more second of looper time lets delayed UI work finish before the card's visibility
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, page.findViewById(R.id.poi_page_card).getVisibility());
        // The newest tracked event marks the pick as coming from a recommended POI.
        assertEquals("rec_poi", Omega.getEvents().get(Omega.getEvents().size() - 1).params.get("from"));

        page.findViewById(R.id.confirm_guide_destination).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        RpcPoi result = (RpcPoi) shadowOf(page).getResultIntent().getSerializableExtra(AddressApiImpl.RESULT_POI);
        assertEquals("p2", result.base_info.poi_id);
        // The same POI, p2, reaches both the result intent and the registered callback.
        assertEquals("p2", heard.get(0).base_info.poi_id);
        // clearRequest removes the callback for 21, so the shared store holds nothing for later
        // tests.
        AddressApiFactory.create(page).clearRequest(page, 21);
        assertNull(AddressViewStore.getInstance().getPoiCallback(21));
    }

    @Test
    public void failedListOffersRetryAndFailedPinFallsBackToThePickedPoi() throws Exception {
        // Queued in request order: a failing list load, the list answer for the retry, and a
        // failing reverse-geocode for the tap.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(POIS));
        server.enqueue(new MockResponse().setResponseCode(500));
        AddressActivity page = AddressTestSupport.open(destination(), 22, null);
        View retry = page.findViewById(R.id.no_network_try_text);
        AddressTestSupport.await(() -> retry.getVisibility() == View.VISIBLE);
        retry.performClick();
        RecyclerView list = page.findViewById(R.id.list_content);
        AddressTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        // A successful retry hides the retry view again.
        assertEquals(View.GONE, retry.getVisibility());

        row(page, 0).performClick();
        TextView name = page.findViewById(R.id.confirm_guide_name);
        AddressTestSupport.await(() -> "Station".contentEquals(name.getText()));
        // Exactly three requests were made: the failed load, the retry and the failed
        // reverse-geocode. The name shown therefore comes from the tapped row.
        assertEquals(3, server.getRequestCount());
        assertNotNull(page.findViewById(R.id.poi_page_card));
    }
}
