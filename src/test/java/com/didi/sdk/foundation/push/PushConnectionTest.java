/*
 * Tests how kick-off results reported to PushClient change the push connection state and trigger
 * ticket renewal. Before each test, NetRequestManager is pointed at a local MockWebServer through
 * a system property, and a ConnectionStateListener is registered on PushManagerWrapper; both are
 * undone after the test. Codes go in through PushClient.reportKickOff. The tests then check the
 * connected flags of PushManagerWrapper, DiPushCenter and PushClient, the flags the listener
 * received, and the requests that reached the server.
 */
package com.didi.sdk.foundation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.Main.idleUntil;

import android.content.Context;

import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.push.PushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.push2.ConnectionStateListener;
import app.push2.PushManagerWrapper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PushConnectionTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Each state change the listener hears is appended here, in order.
     */
    private final List<Boolean> offline = new CopyOnWriteArrayList<>();
    private final ConnectionStateListener listener = offline::add;

    @Before
    public void start() throws Exception {
        server.start();
        // Set before anything sends a request, so renewal calls reach the mock server on its
        // random port.
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
        PushManagerWrapper.getInstance().setCallback(listener);
    }

    @After
    public void stop() throws Exception {
        // The wrapper is shared by every test, so the listener must be removed, or it would keep
        // recording into this test's list.
        PushManagerWrapper.getInstance().clearCallback(listener);
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    @Test
    public void kickOffResultsMoveTheConnectionState() {
        assertTrue(PushManagerWrapper.getInstance().isConnected());
        // The assertions expect -9 to take DiPushCenter offline, 55 to change nothing, and 0 to
        // reconnect it. The listener is expected to get true and then false, one entry per change.
        PushClient.getClient().reportKickOff(-9);
        assertFalse(DiPushCenter.isConnected());
        PushClient.getClient().reportKickOff(55);
        PushClient.getClient().reportKickOff(0);
        assertTrue(DiPushCenter.isConnected());
        assertEquals(List.of(true, false), offline);
    }

    @Test
    public void refusedTicketIsRenewedOnceOnInternalErrorThenReconnects() throws Exception {
        // The first reply carries errno 50000 and the second errno 0. After kick-off 130, the test
        // expects exactly two ticket requests followed by a connection.
        server.enqueue(new MockResponse().setBody("{\"errno\":50000}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        PushClient.getClient().reportKickOff(130);
        // Waiting on both the request count and the connected flag keeps the checks below from
        // running while renewal is still in progress.
        idleUntil(() -> server.getRequestCount() == 2 && PushClient.getClient().isConnected());

        // takeRequest returns the first recorded request, so this checks the path of the first
        // ticket call.
        assertEquals("/passport/login/v5/pushTicket", server.takeRequest().getRequestUrl().encodedPath());
        assertEquals(2, server.getRequestCount());
        assertTrue(PushClient.getClient().isConnected());
        assertTrue(DiPushCenter.isConnected());
    }

    @Test
    public void expiredTicketSignsTheDriverOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Stores a user id in the session preferences, so a driver is signed in before the
        // kick-off.
        context.getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserSession.KEY_USER_ID, "d1").commit();
        // Both replies carry errno 50000. After kick-off -21, the test expects two requests, the
        // session to end, and DiPushCenter to stay offline.
        server.enqueue(new MockResponse().setBody("{\"errno\":50000}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":50000}"));
        PushClient.getClient().reportKickOff(-21);
        idleUntil(() -> !UserSession.getInstance().isLogin());

        assertFalse(UserSession.getInstance().isLogin());
        assertEquals(2, server.getRequestCount());
        assertFalse(DiPushCenter.isConnected());
    }
}
