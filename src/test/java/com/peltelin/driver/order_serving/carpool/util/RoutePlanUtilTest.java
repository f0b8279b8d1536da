/*
 * Drives RoutePlanUtil against a local MockWebServer that the net layer reaches through a system
 * property. An order is pushed into OrderServingClient so that the serving page opens. The
 * dispatcher builds each route-plan reply from planOid and slow, which the tests change between
 * requests to steer the next answer. Plans reach the test through a listener that appends to
 * received. Failures show up as an AlertDialog found through ShadowAlertDialog.
 */
package com.peltelin.driver.order_serving.carpool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Main.advanceUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData;
import com.peltelin.driver.order_serving.serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanUtilTest {

    final MockWebServer server = new MockWebServer();
    /**
     * Read on the mock server's dispatch thread and written by the test thread, so it is volatile.
     * The single plan entry in each reply carries this oid.
     */
    volatile String planOid = "o1";
    /**
     * When true, the reply is held back with NO_RESPONSE, so the client never gets an answer and
     * only its timeout can end the request.
     */
    volatile boolean slow;
    final List<List<? extends NRoutePlanData>> received = new ArrayList<>();

    @Before
    public void pointHostsAtServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path other than the route-plan endpoint gets a 404, so a stray request
                // cannot pass as a plan.
                if (!request.getPath().endsWith("/queryRoutePlanning")) {
                    return new MockResponse().setResponseCode(404);
                }
                MockResponse answer = new MockResponse()
                        .setBody("{\"errno\":0,\"data\":{\"list\":[{\"oid\":\"" + planOid + "\"}]}}");
                return slow ? answer.setSocketPolicy(SocketPolicy.NO_RESPONSE) : answer;
            }
        });
        server.start();
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        // OrderServingClient keeps its orders across tests, so they are emptied here along with
        // the host property; otherwise the next test would start with a served order and a dead
        // server address.
        OrderServingClient.updateOrders(Collections.emptyList());
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    /**
     * Pushing an order makes the client start OrderServingActivity, and the started intent is
     * taken from the application shadow and built into a live activity. The order id o1 and travel
     * id t1 match the oid the server returns by default and the trip passed to start.
     */
    Activity openServingPage() {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = 4;
        order.travelId = "t1";
        OrderServingClient.updateOrders(List.of(order));
        return Robolectric.buildActivity(OrderServingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void routePlanIsCachedAndToldOrRetriedFromTheFailDialog() throws Exception {
        Activity page = openServingPage();
        RoutePlanUtil.RoutePlanListener listener = received::add;

        new RoutePlanUtil().start(page, "t1", listener);
        advanceUntil(() -> received.size() == 1);
        // The first plan's oid equals the served order, so the list is delivered and also kept:
        // fetchRouteList returns the same list afterwards.
        assertEquals("o1", received.get(0).get(0).oid);
        assertEquals(received.get(0), RoutePlanUtil.fetchRouteList());

        // A plan for an order not served here is no plan: the driver is asked to retry.
        planOid = "other";
        new RoutePlanUtil().start(page, "t1", listener);
        advanceUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Route plan unavailable", String.valueOf(shadowOf(failed).getTitle()));
        // planOid goes back to o1 before the retry click, so the retried request gets a matching
        // plan; resetting it after the click could let the retry fail again.
        planOid = "o1";
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advanceUntil(() -> received.size() == 2);
        assertEquals(2, received.size());
    }

    @Test
    public void noAnswerWithinTheTimeoutShowsTheFailDialog() throws Exception {
        Activity page = openServingPage();
        slow = true;
        new RoutePlanUtil().start(page, "t1", received::add);
        // Waiting for the request to arrive first keeps the dialog check from racing the send; at
        // that point no dialog may exist yet.
        advanceUntil(() -> server.getRequestCount() > 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Advancing the main looper by exactly the default timeout fires the timeout, which shows
        // the same fail dialog, and the listener is never called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimeOutUtil.DEFAULT_TIMEOUT_MILLIS));
        assertEquals("Route plan unavailable",
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals(0, received.size());
    }
}
