// Stands in for DiDi's HTTP client (didihttp, an OkHttp fork): a media type, backed by OkHttp's.
package didihttp;

public final class MediaType {

    private final okhttp3.MediaType delegate;

    private MediaType(okhttp3.MediaType delegate) {
        this.delegate = delegate;
    }

    /** Null when the string is not a media type. */
    public static MediaType parse(String string) {
        okhttp3.MediaType parsed = okhttp3.MediaType.parse(string);
        return parsed == null ? null : new MediaType(parsed);
    }

    public String type() {
        return delegate.type();
    }

    public String subtype() {
        return delegate.subtype();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
