/*
 * Static access point for payment tracking. The nested holder keeps one shared OmegaPayTracker,
 * and getTracker returns it typed as PayTrackerApi.
 */
package app.selvitor;

public class PayTracker {
    public static final String BASE_TAG = "PayBase";
    public static final String TAG = "PayTracker";

    public static class TrackerHolder {
        public static OmegaPayTracker tracker = new OmegaPayTracker();
    }

    public PayTracker() {
        // Constructing this class always throws, so only its static members can be used.
        throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
    }

    public static PayTrackerApi getTracker() {
        return TrackerHolder.tracker;
    }
}
