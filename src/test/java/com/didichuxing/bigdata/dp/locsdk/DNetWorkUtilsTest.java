/*
 * Checks that, with no active network, a reachability probe that gets HTTP 503 leaves the utility
 * offline and logs an analytics event carrying the current business tag and state. A local mock
 * server takes the probe through a system property, so its request path can be inspected. The
 * event appears only after reportNetworkState returns, so the test polls the event log for it.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.apollo.sdk.ToggleStore;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache;
import com.didichuxing.omega.sdk.Omega;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.flp.FlpConfigKeys;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class DNetWorkUtilsTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        ToggleStore.clear();
        // Unsets the server address so later tests don't send requests to this server after it is
        // shut down.
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    @Test
    public void withoutAValidatedNetworkAFailedProbeIsReportedWithTheBusinessState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ToggleStore.put(FlpConfigKeys.NET_WORK_STATUS_CONFIG_KEY, true);
        server.enqueue(new MockResponse().setResponseCode(503));
        server.start();
        // The probe goes wherever this property points, so it must be set before the report is
        // made.
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
        // With no active network info, connectivity gives no answer and the outcome rests on the
        // probe.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DAppContextCache.INSTANCE.setContext(app);
        DNetWorkUtils utils = new DNetWorkUtils();
        utils.registerListener();
        // The business tag and state set here are the ones the logged event must carry.
        BizManager.getInstance().setBizState(BizState.SERVING, "order", "260");
        // The event count before the report, so the new event is the one at this index.
        int events = Omega.getEvents().size();

        utils.reportNetworkState(app);
        // Up to 250 polls 20 ms apart, about five seconds, stopping as soon as a new event
        // appears.
        for (int i = 0; i < 250 && Omega.getEvents().size() == events; i++) {
            Thread.sleep(20);
        }
        utils.unregisterListener();

        assertFalse(utils.online);
        // The probe asks the 204 endpoint; the queued 503 is the answer it received.
        assertEquals("/static/gnss_data/generate_204", server.takeRequest().getPath());
        Omega.Event event = Omega.getEvents().get(events);
        assertEquals("order", event.params.get("biz_tag"));
        assertEquals("SERVING", event.params.get("biz_state"));
    }
}
