/*
 * Initializes the registered ToggleService against a local JDK HttpServer and fetches toggles. It
 * checks the request's query and header, the fetched toggle and its params, and how the listener
 * behaves. The server answers /toggles with one enabled toggle, t3_remote, whose params hold n =
 * 3. Listener calls from the fetch thread only release the latch. Calls on the test thread are
 * counted, to show that a local ToggleStore change notifies before removeListener and not after.
 */
package com.didi.sdk.foundation.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.ToggleConfig;
import com.didi.sdk.business.api.ToggleService;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ToggleStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import common.spi.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class ToggleServiceProviderImplTest {

    @Test
    public void initConfiguresApolloSoFetchedTogglesAreReadAndListenersTold() throws Exception {
        AtomicReference<String> request = new AtomicReference<>();
        // Port 0 takes any free port; the real port is read from getAddress() when the host string
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/toggles", exchange -> {
            // Records the query and the X-App header as one string, so one assertion covers both.
            request.set(exchange.getRequestURI().getQuery() + " " + exchange.getRequestHeaders().getFirst("X-App"));
            byte[] body = "{\"t3_remote\":{\"allow\":true,\"params\":{\"n\":3}}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ToggleService service = ServiceRegistry.getInstance().getService(ToggleService.class);
        CountDownLatch loaded = new CountDownLatch(1);
        // Counts what the test thread's own toggle changes tell; the fetch thread's are only awaited.
        AtomicInteger changes = new AtomicInteger();
        Thread testThread = Thread.currentThread();
        ToggleService.ToggleListener listener = () -> {
            if (Thread.currentThread() == testThread) changes.incrementAndGet();
            loaded.countDown();
        };
        try {
            String host = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/toggles";
            // key1, u1 and tk1 must appear in the query as appKey, uid and token, and the header
            // map must be sent with the request.
            service.init(new ToggleConfig(RuntimeEnvironment.getApplication(), "key1", host, "u1", "tk1",
                    new ToggleConfig.RequestConfig(5000, Map.of("X-App", "driver"))));
            // Added before fetch() so the notification that follows the fetch is not missed.
            service.addListener(listener);
            service.fetch();

            // Released by the first notification on any thread, which here comes from the fetch.
            assertTrue(loaded.await(10, TimeUnit.SECONDS));
            assertEquals("appKey=key1&uid=u1&token=tk1 driver", request.get());
            assertTrue(service.get("t3_remote").isEnabled());
            assertEquals(3, service.getToggle("t3_remote", false).getInt("n", 0));

            int before = changes.get();
            // A local put on the test thread must notify synchronously, so the count rises at
            // once.
            ToggleStore.put("t3_local", true);
            assertTrue(changes.get() > before);
            service.removeListener(listener);
            before = changes.get();
            // Once the listener is removed, a change must leave the count unchanged.
            ToggleStore.remove("t3_local");
            assertEquals(before, changes.get());
        } finally {
            // Runs even on failure, so the listener, the remote toggle, the Apollo settings passed
            // here and the server don't outlive the test.
            service.removeListener(listener);
            ToggleStore.remove("t3_remote");
            Apollo.sixpeednuw(null);
            Apollo.sixaoryrp(null);
            server.stop(0);
        }
    }
}
