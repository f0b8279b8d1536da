/*
 * Wraps a lazily opened HttpURLConnection. Configuration is applied once, at the first open, and
 * the request goes out when the response code, length or stream is first read. The result is
 * cached, so every later question reuses the same response.
 */
package download;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One ranged GET of a url over HttpURLConnection, sent at the first question asked of it.
 */
public class HttpConnection {

    public static final int TIMEOUT_MILLIS = 20000;

    public interface ConnectionFactory {
        /** A GET of the bytes from start to end; a negative end asks for the rest. */
        HttpConnection getConnection(String url, long start, long end);
    }

    public final String url;
    public final long start;
    public final long end;
    /**
     * This only takes effect if set before the first call that opens the connection.
     */
    public boolean followRedirects = true;
    public HttpURLConnection connection;

    public HttpConnection(String url, long start, long end) {
        this.url = url;
        this.start = start;
        this.end = end;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    /**
     * The connection is made once and cached. Everything set here must come before the request is
     * sent, which is why it all happens at the first open.
     */
    public final HttpURLConnection open() throws IOException {
        if (connection == null) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(followRedirects);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // For example, start 100 and end 199 give "bytes=100-199", while a negative end gives
            // "bytes=100-" for the rest of the file.
            connection.setRequestProperty("Range", "bytes=" + start + "-" + (end >= 0 ? String.valueOf(end) : ""));
        }
        return connection;
    }

    /** -1 when the server gives no length. */
    public long getContentLength() throws IOException {
        return open().getContentLengthLong();
    }

    public boolean isResponseOk() throws IOException {
        // Only 200 and 206 count as OK. Any other code, such as 404 or a redirect that was not
        // followed, gives false.
        int code = open().getResponseCode();
        return code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL;
    }

    /** True when the server answered with the range asked for, so it can serve ranges. */
    public boolean isPartial() throws IOException {
        return open().getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
    }

    public InputStream getInputStream() throws IOException {
        return open().getInputStream();
    }

    public void close() {
        // Does nothing if the connection was never opened.
        if (connection != null) {
            connection.disconnect();
        }
    }
}
