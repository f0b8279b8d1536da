/*
 * Carries out the toggle SDK's GET requests. It builds the URL with the encoded params as its
 * query and opens an HttpURLConnection. It applies the config's timeout and headers when there is
 * a config. It returns the body of a 2xx reply as text and turns any other status into an
 * IOException.
 */
package com.didi.sdk.foundation.apollo.core;

import com.didi.sdk.business.api.ToggleConfig;
import com.didichuxing.apollo.sdk.net.RequestHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Does the toggle SDK's requests: a GET of the url with the params as query, the config's headers
 * and timeout; answers the response body.
 */
public class RequestHandlerImpl implements RequestHandler {

    private final ToggleConfig.RequestConfig config;

    public RequestHandlerImpl(ToggleConfig.RequestConfig config) {
        this.config = config;
    }

    @Override
    public String get(String url, Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder(url);
        // For example, "a?x=1" with {y=2} gives "a?x=1&y=2", while "a" gives "a?y=2"; after the
        // first param the separator is always &.
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> e : params.entrySet()) {
            // URLEncoder applies form encoding, so a space becomes + and & or = inside a value are
            // escaped. Params follow the map's own iteration order.
            query.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            sep = '&';
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(query.toString()).openConnection();
        try {
            // Without a config, the platform's default timeouts apply and no extra headers are
            // sent.
            if (config != null) {
                // One value serves both limits, so a slow connect and a slow read each get the
                // full time.
                conn.setConnectTimeout(config.getTimeoutMillis());
                conn.setReadTimeout(config.getTimeoutMillis());
                for (Map.Entry<String, String> h : config.getHeaders().entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            // Asking for the code sends the request and waits for the status line.
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                // The message names the URL without its query.
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                // The body is decoded as UTF-8, whatever charset the server declares.
                return out.toString("UTF-8");
            }
        } finally {
            // The finally block disconnects on every path, including a bad status or a failed
            // read.
            conn.disconnect();
        }
    }
}
