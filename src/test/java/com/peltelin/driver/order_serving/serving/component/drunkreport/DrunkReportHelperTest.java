/*
 * Checks DrunkReportHelper.report end to end: the input is checked before sending, the request
 * goes to a mock server, and the callback is told exactly once per report. The dispatcher answers
 * errno 0 only when the body names oid=o1 and errno 2 otherwise, so the order id decides between
 * success and failure. Outcomes are gathered in results as strings in call order, and await polls
 * until enough have arrived.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testutil.LocalBroadcasts;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class DrunkReportHelperTest {

    final MockWebServer server = new MockWebServer();
    final List<String> results = new ArrayList<>();

    @Before
    public void pointHostsAtServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().endsWith("/drunkReport")) {
                    return new MockResponse().setResponseCode(404);
                }
                // The reply depends only on whether the request body text contains oid=o1.
                boolean known = request.getBody().readUtf8().contains("oid=o1");
                return new MockResponse().setBody(known ? "{\"errno\":0,\"data\":{}}" : "{\"errno\":2}");
            }
        });
        server.start();
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    /**
     * Polls for up to 300 rounds, each idling the main looper by 20 ms and sleeping 10 ms of real
     * time so the network thread can deliver. It returns quietly when the count is never reached
     * and leaves the failure to the assertion after it.
     */
    void await(int count) throws InterruptedException {
        for (int i = 0; i < 300 && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    DrunkReportHelper.TripInfoPageReportCallback callback() {
        return new DrunkReportHelper.TripInfoPageReportCallback() {
            @Override
            public void onReportSuccess(DrunkReportResult.Data info) {
                // super is called first so the base callback's own success handling still runs
                // alongside the recording.
                super.onReportSuccess(info);
                results.add("success");
            }

            @Override
            public void onReportFailure() {
                results.add("failure");
            }
        };
    }

    @Test
    public void reportIsValidatedSentAndToldOnceWithTheSuccessBroadcast() throws Exception {
        // Listening starts before any report so the success broadcast cannot be missed.
        LocalBroadcasts sent = new LocalBroadcasts(DrunkReportHelper.ACTION_TRIP_DRUNK_REPORT_SUCCEED);
        // An empty second argument fails at once, with no await needed and no request sent, as the
        // two asserts show.
        DrunkReportHelper.report("o1", "", "1", callback());
        assertEquals(List.of("failure"), results);
        assertEquals(0, server.getRequestCount());

        DrunkReportHelper.report("o1", "q1", "1", callback());
        await(2);
        // o2 is not the oid the dispatcher accepts, so the server answers errno 2 and the callback
        // gets a failure.
        DrunkReportHelper.report("o2", "q1", "1", callback());
        await(3);
        assertEquals(List.of("failure", "success", "failure"), results);
        // Only the one successful report sends the broadcast; the two failures send nothing.
        assertEquals(List.of(DrunkReportHelper.ACTION_TRIP_DRUNK_REPORT_SUCCEED), sent.actions());
    }
}
