/*
 * Exercises ArrivedInterceptUtil's arrival check against a mock server. applyArrived asks the
 * server, which answers with the intercept dialog's wording, a button naming the confirmArrived
 * endpoint and the params to send. Clicking that button calls the named endpoint, and its errno 19
 * reply makes the util show a second dialog with the retry wording. An order open on the serving
 * page is a precondition, and once its status moves on, applyArrived sends nothing.
 */
package com.peltelin.driver.order_serving.serving.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Main.advanceUntil;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.OrderServingClient;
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

import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ArrivedInterceptUtilTest {

    final MockWebServer server = new MockWebServer();

    @Before
    public void pointHostsAtServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The applyArrived reply supplies all the dialog text and the params carrying oid
                // o1. It also gives the button's api name, which becomes the path of the next
                // request.
                if (request.getPath().endsWith("/applyArrived")) {
                    return new MockResponse().setBody("{\"errno\":0,\"data\":{\"title\":\"Arrived?\","
                            + "\"content\":\"You are 800 m from the pick-up\",\"retryContent\":\"Still too far\","
                            + "\"buttons\":[{\"text\":\"Arrived\",\"type\":1,\"api\":\"confirmArrived\"}],"
                            + "\"params\":{\"oid\":\"o1\"}}}");
                }
                if (request.getPath().endsWith("/confirmArrived")) {
                    // Every confirmation is refused with errno 19, the case that switches the
                    // dialog to retryContent.
                    return new MockResponse().setBody("{\"errno\":19,\"errmsg\":\"too far\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        // Orders and the host property are shared beyond this test, so both are cleared before the
        // server stops.
        OrderServingClient.updateOrders(Collections.emptyList());
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    /**
     * Reads the message the dialog was built with through its shadow; String.valueOf turns a null
     * message into the text null instead of throwing.
     */
    static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void arrivalShowsTheInterceptAndItsRetryWordingOnError19() throws Exception {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = 1;
        OrderServingClient.updateOrders(List.of(order));
        // The page is built from the intent the order push started, before applyArrived is called.
        Robolectric.buildActivity(OrderServingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

        ArrivedInterceptUtil.applyArrived();
        advanceUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog intercept = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You are 800 m from the pick-up", message(intercept));
        // takeRequest returns requests in arrival order, so this first one is the applyArrived
        // call, whose body carries the order id.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("oid=o1"));

        intercept.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait is for a dialog other than the intercept, since the intercept stays the latest
        // dialog until the errno 19 reply arrives.
        advanceUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != intercept);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(intercept, retry);
        assertEquals("Still too far", message(retry));
        // The second request's path is a fixed prefix plus the button's api value from the first
        // reply.
        assertEquals("/biz-api/v1/driver/confirmArrived", server.takeRequest().getPath());

        // An order no longer served asks nothing.
        order.mStatus = 5;
        int requests = server.getRequestCount();
        ArrivedInterceptUtil.applyArrived();
        assertEquals(requests, server.getRequestCount());
    }
}
