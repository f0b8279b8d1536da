/*
 * Response body built from already-parsed headers and an open okio source. The media type and
 * length are worked out from the headers on every call, and the same source instance is returned
 * each time.
 */
package pg0;

import didihttp.Headers;
import didihttp.MediaType;
import didihttp.ResponseBody;

import okio.BufferedSource;

public final class RealResponseBody extends ResponseBody {
    public final Headers headers;
    public final BufferedSource source;

    public RealResponseBody(Headers headers, BufferedSource source) {
        this.headers = headers;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        String contentType = headers.get("Content-Type");
        return contentType != null ? MediaType.parse(contentType) : null;
    }

    @Override
    public long contentLength() {
        return HttpHeaders.contentLength(headers);
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
