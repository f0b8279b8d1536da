package pg0;

import didihttp.HttpUrl;
import didihttp.Request;

import java.net.Proxy;

public final class RequestLine {

    public static boolean isProxiedRequest(Request request, Proxy.Type proxyType) {
        // Only plain HTTP through an HTTP proxy needs the absolute URL; HTTPS tunnels and direct
        // connections use the path.
        return !request.isHttps() && proxyType == Proxy.Type.HTTP;
    }

    /**
     * Returns the request status line, like "GET / HTTP/1.1".
     */
    public static String buildRequestLine(Request request,
                                                        Proxy.Type proxyType) {
        StringBuilder result = new StringBuilder();
        result.append(request.method());
        result.append(' ');

        if (isProxiedRequest(request, proxyType)) {
            result.append(request.url());
        } else {
            result.append(requestPath(request.url()));
        }

        result.append(" HTTP/1.1");
        return result.toString();
    }

    /**
     * Returns the path to request, like the '/' in 'GET / HTTP/1.1'.
     * Includes the query component if it exists.
     */
    public static String requestPath(HttpUrl url) {
        String path = url.encodedPath();
        String file = url.encodedQuery();
        if (file != null) {
            // The query is appended only when present, so "/a" with query "b=1" gives "/a?b=1",
            // and with no query stays "/a".
            path = path + '?' + file;
        }
        return path;
    }
}
