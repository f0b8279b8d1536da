// Stands in for DiDi's HTTP client (didihttp, an OkHttp fork): response headers, backed by OkHttp's.
package didihttp;

public final class Headers {

    private final okhttp3.Headers delegate;

    public Headers(okhttp3.Headers delegate) {
        this.delegate = delegate;
    }

    public static Headers of(String... namesAndValues) {
        return new Headers(okhttp3.Headers.of(namesAndValues));
    }

    /** The last value of the header, case-insensitively, or null. */
    public String get(String name) {
        return delegate.get(name);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
