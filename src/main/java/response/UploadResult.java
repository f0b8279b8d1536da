/*
 * An immutable code and message pair, with three shared constants for success, error and fallback.
 */
package response;

/**
 * The outcome of a collection upload: a code and its message.
 */
public class UploadResult {

    public static final UploadResult SUCCESS = new UploadResult(100000, "success");
    public static final UploadResult ERROR = new UploadResult(100001, "upload failed");
    /** The server asks for the fallback flow (it answered 100009 or 100023). */
    public static final UploadResult FALLBACK = new UploadResult(100002, "fallback");

    /**
     * equals is not overridden, so compare results by code; a new UploadResult(100000, ...) is not
     * equal to SUCCESS.
     */
    public final int code;
    public final String message;

    public UploadResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // For SUCCESS this gives "100000 success".
        return code + " " + message;
    }
}
