/*
 * Tests how the request line is built from a request and proxy type, and how RealResponseBody
 * reads its media type and length from the response headers.
 */
package pg0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.Proxy;

import didihttp.Headers;
import didihttp.HttpUrl;
import didihttp.Request;
import org.junit.Test;

public class RequestLineTest {

    @Test
    public void buildRequestLineUsesPathAndQueryOrAbsoluteUrlThroughHttpProxy() {
        Request request = new Request("GET", HttpUrl.parse("http://example.test/p?q=1"));
        // A direct connection uses only the path and query.
        assertEquals("GET /p?q=1 HTTP/1.1", RequestLine.buildRequestLine(request, Proxy.Type.DIRECT));
        // A plain HTTP URL through an HTTP proxy uses the absolute URL, as an HTTP proxy needs it.
        assertEquals("GET http://example.test/p?q=1 HTTP/1.1",
                RequestLine.buildRequestLine(request, Proxy.Type.HTTP));
        Request https = new Request("POST", HttpUrl.parse("https://example.test/a"));
        // An HTTPS request through an HTTP proxy keeps the path form, since it goes through a
        // tunnel to the origin.
        assertEquals("POST /a HTTP/1.1", RequestLine.buildRequestLine(https, Proxy.Type.HTTP));
    }

    @Test
    public void realResponseBodyReadsTypeAndLengthFromHeaders() {
        RealResponseBody body = new RealResponseBody(
                Headers.of("Content-Type", "text/plain; charset=utf-8", "Content-Length", "42"), null);
        // The content type is parsed from its header, so the charset parameter does not affect
        // type and subtype.
        assertEquals("text", body.contentType().type());
        assertEquals("plain", body.contentType().subtype());
        assertEquals(42, body.contentLength());
        RealResponseBody bare = new RealResponseBody(Headers.of("Content-Length", "x"), null);
        assertNull(bare.contentType());
        // A missing Content-Type gives null, and a Content-Length that is not a number gives -1.
        assertEquals(-1, bare.contentLength());
    }
}
