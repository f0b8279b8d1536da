/*
 * A mutable response that keeps its body as a byte array and builds streams from it on demand.
 * setData reads a stream fully into bytes, and getData and getResponse wrap those bytes in a new
 * ByteArrayInputStream on each call, so the same body can be served more than once. statusCode is
 * a source code, not an HTTP status, and getResponse always reports 200 OK to the WebView.
 */
package response;

import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import hybrid.web.WebResourceResponse2;

/**
 * A resource an interceptor answers with: its body, type and headers, and statusCode, where the
 * body came from (1 an offline package, 2 the network, 3 the cache), which is also its cache status.
 */
public class Response implements WebResourceResponse2 {
    private String charset;
    private String mimeType;
    private byte[] body;
    private int statusCode;
    private Map<String, String> headers;

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Returns the same value as getStatusCode, since the source code and the cache status share
     * the field.
     */
    public int cacheStatus() {
        return statusCode;
    }

    public byte[] bodyBytes() {
        return body;
    }

    /** The platform response the WebView is given: the body served with HTTP 200. */
    @Override
    public Object getResponse() {
        // Builds a new platform response on each call; a null body gives null data.
        return new WebResourceResponse(mimeType, charset, 200, "OK", headers, getData());
    }

    @Override
    public InputStream getData() {
        // A new stream on each call, starting at the first byte, so reading one does not use up
        // the body.
        return body == null ? null : new ByteArrayInputStream(body);
    }

    @Override
    public String getEncoding() {
        return charset;
    }

    @Override
    public String getReasonPhrase() {
        return "OK";
    }

    @Override
    public Map<String, String> getResponseHeaders() {
        return headers;
    }

    @Override
    public void setData(InputStream data) {
        if (data == null) {
            body = null;
            return;
        }
        try {
            // Reads to the end and leaves the stream open; closing it stays with the caller.
            body = data.readAllBytes();
        } catch (IOException e) {
            // body is assigned only after a full read, so on failure it keeps its previous value.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setEncoding(String encoding) {
        charset = encoding;
    }

    @Override
    public void setStatusAndReason(int statusCode, String reasonPhrase) {
        // The reason phrase is not stored; getReasonPhrase answers "OK" whatever is passed here.
        this.statusCode = statusCode;
    }

    @Override
    public void setResponseHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
