/*
 * Checks the broadcast order flow held by BroadOrderManager and its BroadOrderCache. It covers
 * pushed orders and cancel pushes, strive requests answered by a local mock server, the strive
 * timeout, expiry checks driven by location reports, and the stored times in BroadOrderConfig.
 * Each test points the network layer at the mock server through a system property and listens on
 * the singleton cache, and results collects one line per callback. Many steps land on background
 * threads, so the tests idle the main looper until the wanted result appears. Teardown undoes
 * every shared change, because the manager, the cache and the toggles outlive a test.
 */
package com.didi.sdk.business.core.broadorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testutil.Main.idleUntil;

import android.content.Context;

import com.didi.sdk.business.api.FeatureManager;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.apollo.sdk.ToggleStore;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.RecoverReportApollo;
import com.peltelin.driver.other.recoverreport.RecoverStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import testutil.Pushes;

@RunWith(RobolectricTestRunner.class)
public class BroadOrderTest {

    final MockWebServer server = new MockWebServer();
    /**
     * Copy-on-write because callbacks may add to it from network threads while the test reads it.
     */
    final List<String> results = new CopyOnWriteArrayList<>();
    final IOnBroadOrderResultListener listener = new IOnBroadOrderResultListener() {
        @Override
        public void onStriveSucceed(BroadOrderStriveResult data) {
            results.add("succeed " + data.getOrderID());
        }

        @Override
        public void onStriveFailed(BroadOrderStriveResult data) {
            results.add("failed " + data.getOrderID());
        }

        @Override
        public void onOrderStrived(BroadOrderStriveResult data) {
            results.add("strived " + data.getOrderID());
        }

        // The refuse callbacks are not exercised, so they record nothing.
        @Override
        public void onRefuseSucceed(BroadOrderRefuseResponse data) {
        }

        @Override
        public void onRefuseFailed(BroadOrderRefuseResponse data) {
        }

        @Override
        public void onCanceledFromPush(BroadOrderResultCancelled data) {
            results.add("push cancel " + data.mOrderId);
        }

        @Override
        public void onCanceledFromApi(BroadOrderStriveResult data) {
            results.add("api cancel " + data.getOrderID());
        }

        @Override
        public void onOrderChanged(String oid) {
            results.add("changed " + oid);
        }
    };
    BroadOrderCache cache;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Points the server setting at the mock server, so strive requests land there.
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
        cache = BroadOrderManager.getInstance().getCache();
        cache.addResultListener(listener);
    }

    @After
    public void tearDown() throws Exception {
        cache.removeResultListener(listener);
        // Clearing the cache drops the current order, so the next test starts empty.
        cache.clear();
        ToggleStore.clear();
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    @Test
    public void pushedOrderBecomesCurrentAndItsCancelPushReachesTheListeners() throws Exception {
        // The push listeners register in the background once push starts: push until heard.
        for (int i = 0; i < 50 && cache.isEmpty(); i++) {
            // The push carries the order id and two names; its message type routes it to the broad
            // order handler.
            Pushes.common(null, BroadOrderPushMessage.MSG_TYPE, "{\"oid\":\"o1\",\"from_name\":\"A\",\"to_name\":\"B\"}");
            idleUntil(() -> !cache.isEmpty());
        }
        assertEquals("o1", cache.getOrder().getOid());
        // A new order is reported to the listeners as changed, under its id.
        assertTrue(results.contains("changed o1"));
        results.clear();

        // A cancel for an order that is not current is ignored, so only the o1 cancel is reported.
        Pushes.common(null, BroadOrderCancelPushMessage.MSG_TYPE, "{\"oid\":\"other\"}");
        Pushes.common(null, BroadOrderCancelPushMessage.MSG_TYPE, "{\"oid\":\"o1\"}");

        assertEquals(List.of("push cancel o1"), results);
    }

    @Test
    public void takenOrderGoesToTheOrderCacheAndTheRecoverReport() throws Exception {
        // With the recover report toggle on and a user id saved, a taken order is also recorded
        // for recovery.
        ToggleStore.put(RecoverReportApollo.TOGGLE_NAME, true);
        RuntimeEnvironment.getApplication().getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(UserSession.KEY_USER_ID, "7").commit();
        // errno 0 with an orders list counts as a taken order whose id is o2.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"orders\":[{\"mOrderId\":\"o2\"}]}}"));
        BroadOrder order = new BroadOrder();
        order.mOid = "o2";

        BroadOrderManager.getInstance().strive(order);
        // The strive request names the order in its oid query parameter.
        assertEquals("o2", server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl().queryParameter("oid"));
        idleUntil(() -> !results.isEmpty());

        assertEquals(List.of("succeed o2"), results);
        // The taken order becomes the current order in OrderCache. Its success time is stored, and
        // the pending timeout task is cleared.
        assertEquals("o2", OrderCache.getInstance().getCurrentOrder().getTrackId());
        assertEquals("o2", RecoverStorage.INSTANCE.getOids());
        assertTrue(cache.config.getLastStriveSuccessTime() > 0);
        assertNull(BroadOrderManager.getInstance().getPendingTask());
        // OrderCache is a singleton, so its orders are reset for later tests.
        OrderCache.getInstance().setOrders(null);
    }

    @Test
    public void anEarlierStriveTimingOutLeavesTheNewerStriveItsAnswer() throws Exception {
        // One answer for each of the two strive requests.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        BroadOrder first = new BroadOrder();
        first.mOid = "o4";
        BroadOrder second = new BroadOrder();
        second.mOid = "o5";
        BroadOrderManager.getInstance().strive(first);
        // Captured before the second strive replaces it.
        Runnable firstTimeout = BroadOrderManager.getInstance().getPendingTask();
        BroadOrderManager.getInstance().strive(second);
        // Running the stale timeout after the newer strive must neither fail o5 nor report o4;
        // only o5's success is heard.
        firstTimeout.run();
        idleUntil(() -> results.contains("succeed o5"));

        assertEquals(List.of("succeed o5"), results);
    }

    @Test
    public void refusedStriveFailsAndAnExpiredOrderIsCancelledAtTheNextLocationReport() throws Exception {
        // This error answer makes the strive report a failure.
        server.enqueue(new MockResponse().setBody("{\"errno\":15100}"));
        BroadOrder order = new BroadOrder();
        order.mOid = "o3";
        BroadOrderManager.getInstance().strive(order);
        idleUntil(() -> !results.isEmpty());
        assertEquals(List.of("failed o3"), results);

        // Marks the order as expired one millisecond ago.
        order.mExpireTime = System.currentTimeMillis() - 1;
        List<IReportListener> reportListeners = LocationReportBusinessService.getInstance().getListeners();
        // The cache registers its report listener with the location report service; calling
        // onReport directly stands in for the next location report.
        assertTrue(reportListeners.contains(cache.reportListener));
        cache.reportListener.onReport();
        // An expired current order is cancelled through the API callback, yet it remains the
        // cache's order.
        assertEquals("api cancel o3", results.get(1));
        assertSame(order, cache.getOrder());
    }

    @Test
    public void configResetStoresTheClearedTimesAndTheSilentTimeFollowsItsToggle() {
        BroadOrderConfig config = new BroadOrderConfig();
        config.recordBroadSuccess();
        config.reset();
        assertEquals(-1, FeatureManager.getInstance().getFeature("BroadOrderConfig")
                .getLong(BroadOrderConfig.LAST_BROAD_ORDER_SUCCESS_TIME, 0));

        ToggleStore.put(BroadOrderConfig.SILENT_TIME_TOGGLE, true, java.util.Collections.singletonMap("silent_time", 5));
        config.onSilentToggleChanged(com.didichuxing.apollo.sdk.Apollo.getToggle(BroadOrderConfig.SILENT_TIME_TOGGLE));
        // The silent_time parameter is in seconds: 5 × 1000 = 5000 ms.
        assertEquals(5000, config.getSilentTimeMillis());
    }
}
