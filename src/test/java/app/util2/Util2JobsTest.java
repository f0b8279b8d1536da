/*
 * Checks three helpers. FieldUpdater writes a private field declared on the object's own class.
 * InterceptorChainFactory builds an OkHttp interceptor chain that carries the client's settings,
 * and it compares version strings. TraceIdGenerator builds 32-hex-digit ids from an address, the
 * time, the pid and a counter.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.Collections;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class Util2JobsTest {

    /**
     * Child inherits name but does not declare it, which shows that the field lookup does not go
     * up to superclasses.
     */
    static class Target {
        private String name = "a";
    }

    static class Child extends Target {
    }

    @Test
    public void fieldUpdaterSetsOwnPrivateFieldOnly() {
        Target t = new Target();
        FieldUpdater.setField("name", t, "b");
        assertEquals("b", t.name);
        try {
            // Expects a RuntimeException whose message names the field.
            FieldUpdater.setField("name", new Child(), "c");
            throw new AssertionError("inherited field must not be found");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("name"));
        }
    }

    @Test
    public void interceptorChainFactoryBuildsRunnableChain() throws Throwable {
        // The client's 1234 ms read timeout must reach the interceptor through the chain.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(1234, java.util.concurrent.TimeUnit.MILLISECONDS).build();
        final Request request = new Request.Builder().url("http://localhost/x").build();
        final Response canned = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").body(ResponseBody.create(MediaType.get("text/plain"), "hi")).build();
        Interceptor last = chain -> {
            assertEquals(1234, chain.readTimeoutMillis());
            return canned;
        };
        Interceptor.Chain chain = InterceptorChainFactory.createChain(client.newCall(request),
                Collections.singletonList(last), request, client);
        assertSame(request, chain.request());
        // The chain runs its single interceptor and returns that interceptor's response object as
        // is.
        assertSame(canned, chain.proceed(request));
        assertEquals("3.14.9", InterceptorChainFactory.getOkHttpVersion());
        // Segments are compared as numbers, so 10 > 9 even though "10" sorts before "9" as text. A
        // longer version with an extra 0 segment counts as larger.
        assertTrue(InterceptorChainFactory.compareVersions("3.10.0", "3.9.9") > 0);
        assertTrue(InterceptorChainFactory.compareVersions("3.14.0", "3.14") > 0);
    }

    @Test
    public void traceIdGeneratorPacksIpTimePidSequence() {
        // Layout is four 8-digit hex fields: address, epoch seconds, pid, sequence.
        String a = TraceIdGenerator.generate(InetAddress.getLoopbackAddress());
        String b = TraceIdGenerator.generate(null);
        assertTrue(a, a.matches("[0-9a-f]{32}"));
        assertEquals("7f000001", a.substring(0, 8));
        long ts = Long.parseLong(a.substring(8, 16), 16);
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - ts) < 60);
        assertEquals(String.format("%08x", android.os.Process.myPid()), a.substring(16, 24));
        // The sequence goes up by one per call, even with a null address. The int casts keep the
        // check true when a 32-bit counter wraps from ffffffff to 0.
        assertEquals((int) Long.parseLong(a.substring(24), 16) + 1, (int) Long.parseLong(b.substring(24), 16));
    }
}
