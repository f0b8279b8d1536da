// Stands in for DiDi's HTTP client (didihttp, an OkHttp fork): an http or https URL, backed by
// OkHttp's.
package didihttp;

public final class HttpUrl {

    private final okhttp3.HttpUrl delegate;

    private HttpUrl(okhttp3.HttpUrl delegate) {
        this.delegate = delegate;
    }

    /** Null when the string is not an http or https URL. */
    public static HttpUrl parse(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }

    public boolean isHttps() {
        return delegate.isHttps();
    }

    public String encodedPath() {
        return delegate.encodedPath();
    }

    /** Null when the URL has no query. */
    public String encodedQuery() {
        return delegate.encodedQuery();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
