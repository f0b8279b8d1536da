/*
 * Tests how pushes are routed to typed listeners and reported to the message monitor. A
 * PushMessage listener registered on PushManagerWrapper should receive only common pushes of its
 * own type. A common push that carries an id should cause exactly one report request. Pushes enter
 * through the testutil Pushes helper or directly through PushClient.deliver. Listeners are removed
 * in finally blocks because the wrapper outlives each test.
 */
package com.didi.sdk.foundation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.push.PushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.push2.PushManagerWrapper;
import app.push2.PushMessage;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import testutil.Pushes;

@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {

    /**
     * A listener for one message type that keeps every body it is handed, in arrival order.
     */
    static final class Received implements PushMessage {
        final int type;
        final List<String> messages = new CopyOnWriteArrayList<>();

        Received(int type) {
            this.type = type;
        }

        @Override
        public void handleMsg(String msg) {
            messages.add(msg);
        }

        @Override
        public int getMsgType() {
            return type;
        }
    }

    @Test
    public void commonPushReachesOnlyTheListenerOfItsType() {
        Received seven = new Received(7);
        Received eight = new Received(8);
        PushManagerWrapper.getInstance().setStatusListener(seven);
        PushManagerWrapper.getInstance().setStatusListener(eight);
        try {
            // A null body is expected to arrive as an empty string. The one-byte app push message
            // delivered next is expected to add nothing to either list.
            Pushes.common(null, 7, "hello");
            Pushes.common(null, 7, null);
            PushClient.getClient().deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[]{(byte) 0xff});

            assertEquals(List.of("hello", ""), seven.messages);
            assertEquals(List.of(), eight.messages);
        } finally {
            PushManagerWrapper.getInstance().removeStatusListener(seven);
            PushManagerWrapper.getInstance().removeStatusListener(eight);
        }
    }

    @Test
    public void arrivedPushWithAnIdIsReportedToTheMessageMonitor() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // Points the network layer at the mock server for this test only; the setting is cleared
        // in the finally block.
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
        try {
            // Only the push with id 42 should be reported: one request, with p_id 42 and state 3.
            Pushes.common(null, 9, "no id");
            Pushes.common(42L, 9, "with id");

            // The report may arrive after Pushes.common returns, so the test waits up to ten
            // seconds for it.
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(request);
            assertEquals("/server/msgmonitor/update", request.getRequestUrl().encodedPath());
            assertEquals("42", request.getRequestUrl().queryParameter("p_id"));
            assertEquals("3", request.getRequestUrl().queryParameter("state"));
            assertEquals(1, server.getRequestCount());
        } finally {
            System.clearProperty(NetRequestManager.SERVER_SETTING);
            server.shutdown();
        }
    }
}
