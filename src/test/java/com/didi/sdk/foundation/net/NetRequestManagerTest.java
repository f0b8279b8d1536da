/*
 * Sends NetRequestManager requests to a local MockWebServer by pointing its server setting at it
 * through a system property, then checks both the recorded HTTP request and the parsed reply.
 * Replies come in on callbacks, so await idles the main looper and polls a shared reference until
 * a callback has filled it. The cases cover the default client's path and query, the new client's
 * multipart POST and its refusal of a foreign host, and an HTTP 503 reaching onReceiveError.
 */
package com.didi.sdk.foundation.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NetRequestManagerTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own server, started in
     * setup and shut down after.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointHostsAtServer() throws Exception {
        server.start();
        // Every host the manager resolves is pointed at the local server for the length of one
        // test; clearing the property afterwards keeps it from leaking into other tests.
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    /**
     * Up to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds in all;
     * returns null if no callback fired in that time.
     */
    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 250 && ref.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ref.get();
    }

    @Test
    public void requestFromTheStartGoesToTheDriverApiAndParsesTheReply() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":7,\"errmsg\":\"busy\"}"));
        final AtomicReference<BaseNetResponse> reply = new AtomicReference<>();
        // The string "null" for lat is expected to be dropped from the query, while the integer 1
        // is sent as "1".
        NetParam param = new NetParam.Builder().setPath("ping").addParam("lat", "null").addParam("n", 1).build();

        NetRequestManager.getInstance().request(param, into(reply));

        // The reply's errno of 7 comes back through the response callback as parsed JSON.
        assertEquals(7, await(reply).errno);
        RecordedRequest request = server.takeRequest();
        // The first 24 characters hold the driver API prefix, the path and the start of the query.
        assertEquals("/biz-api/v1/driver/ping?", request.getPath().substring(0, 24));
        assertEquals("1", request.getRequestUrl().queryParameter("n"));
        assertNull(request.getRequestUrl().queryParameter("lat"));
        // An os parameter set to "android" is added without being given in the parameters.
        assertEquals("android", request.getRequestUrl().queryParameter("os"));
    }

    /**
     * Both callbacks fill the same reference, so await returns whichever of success or error
     * arrives first.
     */
    static NetRequestCallback<BaseNetResponse> into(final AtomicReference<BaseNetResponse> ref) {
        return new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveError(String id, BaseNetResponse baseResponse) {
                ref.set(baseResponse);
            }

            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                ref.set(response);
            }
        };
    }

    @Test
    public void newClientPostsMultipartWithQueryToTheApiHostOnly() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        AtomicReference<BaseNetResponse> reply = new AtomicReference<>();
        // The ampersand and hash in q must survive encoding and come back whole at the server.
        NetParam param = new NetParam.Builder().setRequestType(NetRequestType.POST).setPath("upload").addParam("n", 1).addParam("q", "a&b#c").build();

        NetRequestManager.getInstance().requestNewClient(param, into(reply));

        assertEquals(0, await(reply).errno);
        RecordedRequest request = server.takeRequest();
        assertEquals("1", request.getRequestUrl().queryParameter("n"));
        assertEquals("a&b#c", request.getRequestUrl().queryParameter("q"));
        // The POST goes out as multipart form data, with the form field n in the body while n also
        // stays in the query.
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
        assertTrue(request.getBody().readUtf8().contains("name=\"n\"\r\n\r\n1\r\n"));

        AtomicReference<BaseNetResponse> refused = new AtomicReference<>();
        // A URL on another host is refused without reaching any server: errno is -1, and the local
        // server still counts only the one earlier request.
        NetRequestManager.getInstance().requestNewClient(new NetParam.Builder().setUrl("http://other.example/").setPath("x").build(), into(refused));
        assertEquals(-1, await(refused).errno);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void serverErrorReachesOnReceiveErrorWithItsStatus() throws Exception {
        // The server answers with HTTP 503 to check that the status itself comes back as errno.
        server.enqueue(new MockResponse().setResponseCode(503));
        final AtomicReference<BaseNetResponse> error = new AtomicReference<>();
        NetParam param = new NetParam.Builder().setPath("ping").setThreadType(ThreadType.WORKER).build();

        NetRequestManager.getInstance().request(param, into(error));

        // Even with the worker thread type, the error callback is reached and carries 503.
        assertEquals(503, await(error).errno);
    }
}
