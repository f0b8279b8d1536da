/*
 * Tests for call metrics: stage times written as offsets from a pivot, route reuse detection
 * between attempts of one call, and per-interceptor self time. The reuse test first makes a real
 * request against a local MockWebServer so that it holds a live OkHttp Connection with a route. It
 * then feeds that Connection into two CallMetrics that share one CallRecord. The interceptor test
 * expects exact millisecond sums, which depends on the simulated SystemClock under Robolectric
 * advancing only through the sleeps.
 */
package metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class CallMetricsTest {

    @Test
    public void stagesAreWrittenAsOffsetsFromThePivot() throws Exception {
        // A fresh CallRecord is enough here; only recordStart, recordStage and toJson are
        // exercised.
        CallMetrics metrics = new CallMetrics(new CallRecord());
        metrics.recordStart(1000);
        metrics.recordStage(CallMetrics.STAGE_1, 1010);
        metrics.recordStage(CallMetrics.STAGE_19, 1360);
        metrics.recordStage(CallMetrics.STAGE_20, 1400);

        // Pivot 1000 equals the start, so STAGE_1 at 1010 is written as 10 and STAGE_19 at 1360 as
        // 360, while index 0 keeps the absolute start 1000.
        JSONArray stages = new JSONArray(metrics.toJson(1000));
        assertEquals(20, stages.length());
        assertEquals(1000L, stages.getLong(0));
        assertEquals(com.didiglobal.rabbit.stat.EncodeUtils.encode(10), stages.get(1));
        // A stage that was never recorded is expected as -1 rather than an encoded offset.
        assertEquals(-1L, stages.getLong(2));
        assertEquals(com.didiglobal.rabbit.stat.EncodeUtils.encode(360), stages.get(19));
        // STAGE_20 is recorded last, after STAGE_19, so it is the stage reported as the last one.
        assertEquals(CallMetrics.STAGE_20, metrics.getLastStage());
    }

    @Test
    public void aConnectionIsReusedWhenTheLastAttemptStartedItAtTheSameTime() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        // One-element array so the anonymous listener can hand the acquired connection back out of
        // the callback.
        final Connection[] connection = new Connection[1];
        OkHttpClient client = new OkHttpClient.Builder().eventListener(new EventListener() {
            @Override
            public void connectionAcquired(Call call, Connection acquired) {
                connection[0] = acquired;
            }
        }).build();
        // The response is closed at once; only the Connection captured by the listener is needed
        // afterwards, even after the server shuts down.
        client.newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
        server.shutdown();

        CallRecord record = new CallRecord();
        CallMetrics first = new CallMetrics(record);
        first.recordStage(CallMetrics.STAGE_5, 100);
        first.onConnection(connection[0], record, server.getHostName());
        // Adding the first attempt to the shared record before the second connects is what lets
        // the second see a prior attempt with the same connection.
        record.attempts.add(first);
        CallMetrics second = new CallMetrics(record);
        // Both attempts reach STAGE_5 at 100, the matching start time the reuse check expects.
        second.recordStage(CallMetrics.STAGE_5, 100);
        second.onConnection(connection[0], record, server.getHostName());

        assertFalse(first.getRoute().reused);
        assertTrue(second.getRoute().reused);
        // The reused route is expected to carry the IP address taken from the connection's socket
        // address.
        assertEquals(connection[0].route().socketAddress().getAddress(), second.getRoute().address);
    }

    @Test
    public void interceptorTimerGivesEachInterceptorItsOwnTime() {
        Interceptor outer = chain -> chain.proceed(chain.request());
        Interceptor first = chain -> chain.proceed(chain.request());
        Interceptor second = chain -> chain.proceed(chain.request());
        InterceptorTimer timer = new InterceptorTimer();
        // Self time counts only while an interceptor is innermost: outer gets 10 ms before first
        // enters and 10 ms after second is unwound, 20 in all.
        timer.enter(outer);
        SystemClock.sleep(10);
        timer.enter(first);
        SystemClock.sleep(30);
        timer.exit();
        timer.enter(second);
        SystemClock.sleep(50);
        // exitUntil pops second and returns to outer without popping outer itself, so the next 10
        // ms go to outer.
        timer.exitUntil(outer);
        SystemClock.sleep(10);
        timer.exitAll();

        Map<String, Long> self = timer.toMap();
        assertEquals(Long.valueOf(20), self.get(outer.getClass().getName()));
        assertEquals(Long.valueOf(30), self.get(first.getClass().getName()));
        assertEquals(Long.valueOf(50), self.get(second.getClass().getName()));
        // summarize is a comma-separated list of name:ms pairs, and outer, entered first, is
        // expected first.
        assertEquals(outer.getClass().getName() + ":20", timer.summarize().split(",")[0]);
    }
}
