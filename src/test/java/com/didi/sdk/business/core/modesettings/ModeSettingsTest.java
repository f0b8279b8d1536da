/*
 * Tests the listen-mode settings against a MockWebServer. SettingsActivity fetches the mode, shows
 * its levels and the county-order entry, submits a tapped level and stores it. A portal dispatch
 * clears the stored mode and fetches it again. setUp points NetRequestManager at the server and
 * advances the Robolectric clock, and next() skips unrelated requests until the wanted path
 * arrives. tearDown clears the store and the server property so the tests stay independent.
 */
package com.didi.sdk.business.core.modesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Main.idleUntil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.modesettings.view.widgets.countyorder.CountyOrderSwitchFoldView;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.setting.SettingsActivity;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.portal.PortalRouter;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ModeSettingsTest {

    /**
     * Canned fetch reply with two is_direct levels, the first selected, and a county_order region
     * whose county_info gives the entry's title and jump_url.
     */
    static final String MODE = "{\"errno\":0,\"data\":{\"real_items\":{\"is_direct\":["
            + "{\"title\":\"Any\",\"desc\":\"All orders\",\"selected\":1},"
            + "{\"title\":\"On my way\",\"desc\":\"Orders along my route\",\"selected\":0}]},"
            + "\"county_order\":{\"region\":{\"is_hidden\":true,\"county_info\":{\"title\":\"County orders\","
            + "\"jump_url\":\"https://example.test/county\"}}}}}";

    /**
     * A new server per test: it is started in setUp and shut down in tearDown.
     */
    final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Far from the other screens' taps, so that their fast-click window drops none of these.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(40));
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        ListenModeStore.clear();
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    /**
     * Discards requests whose encoded path doesn't end with path. Each wait lasts at most 10
     * seconds, and takeRequest then returns null, so a request that never arrives fails with a
     * NullPointerException.
     */
    RecordedRequest next(String path) throws Exception {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        while (!request.getRequestUrl().encodedPath().endsWith(path)) {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        }
        return request;
    }

    @Test
    public void settingsScreenShowsTheServersModeAndSubmitsATappedLevel() throws Exception {
        // Two identical replies are queued so a second fetch also receives the mode.
        server.enqueue(new MockResponse().setBody(MODE));
        server.enqueue(new MockResponse().setBody(MODE));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView levels = settings.findViewById(R.id.settings_dest_levels);
        // Idles the main looper until the list has an adapter, then consumes the fetch request.
        idleUntil(() -> levels.getAdapter() != null);
        next(ListenModeUrls.FETCH_PATH);

        // Measuring and laying out the list by hand makes it create row views, so getChildAt(1)
        // returns the second level.
        levels.measure(0, 0);
        levels.layout(0, 0, 480, 800);
        assertEquals(2, levels.getAdapter().getItemCount());
        View onMyWay = levels.getChildAt(1);
        assertEquals("On my way", ((TextView) onMyWay.findViewById(R.id.dest_level_title)).getText().toString());
        CountyOrderSwitchFoldView county = settings.findViewById(R.id.settings_county_order);
        assertEquals(View.VISIBLE, county.getVisibility());

        onMyWay.performClick();
        RecordedRequest submit = next(ListenModeUrls.SUBMIT_PATH);
        // The tapped level's title is sent as the KEY_IS_DIRECT query parameter, and no
        // extra_params parameter is sent.
        assertEquals("On my way", submit.getRequestUrl().queryParameter(ListenModeParams.KEY_IS_DIRECT));
        assertNull(submit.getRequestUrl().queryParameter("extra_params"));
        // The stored mode must include the submitted title.
        assertTrue(ListenModeStore.load().contains("On my way"));

        // Clicking the county entry must start an activity whose data is the jump_url from the
        // reply.
        county.performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals("https://example.test/county", opened.getDataString());
    }

    @Test
    public void portalResetForgetsTheStoredModeAndFetchesItAgain() throws Exception {
        server.enqueue(new MockResponse().setBody(MODE));
        // A mode is stored first so the reset has something to forget.
        ListenModeStore.save(java.util.Collections.singletonMap(ListenModeParams.KEY_IS_DIRECT, "Any"));
        HomeMsg msg = new HomeMsg();
        msg.mPortalType = PortalRouter.PORTAL_TYPE_15;

        PortalRouter.dispatchPortal(RuntimeEnvironment.getApplication(), PortalRouter.PORTAL_TYPE_15, msg);

        // The store is already empty when dispatchPortal returns, before the refetch request is
        // awaited.
        assertNull(ListenModeStore.load());
        next(ListenModeUrls.FETCH_PATH);
    }
}
