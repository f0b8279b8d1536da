// Stands in for DiDi's HTTP client (didihttp, an OkHttp fork): a response body read from a source.
package didihttp;

import okio.BufferedSource;

public abstract class ResponseBody {

    public abstract MediaType contentType();

    /** -1 when unknown. */
    public abstract long contentLength();

    public abstract BufferedSource source();
}
