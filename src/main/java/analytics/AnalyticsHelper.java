/*
 * Holds one process-wide Reporter in a volatile field, so a reporter set on any thread is seen by
 * report on every other thread.
 */
package analytics;

import java.util.Map;

/**
 * Sends events to the reporter last set; none are sent before one is set.
 */
public final class AnalyticsHelper {

    public interface Reporter {
        void report(String event, Map<String, Object> params);
    }

    private static volatile Reporter reporter;

    public static void setReporter(Reporter r) {
        reporter = r;
    }

    public static void report(String event, Map<String, Object> params) {
        // The field is read once into a local, so a concurrent setReporter(null) between the check
        // and the call cannot cause a NullPointerException.
        Reporter r = reporter;
        if (r != null) {
            r.report(event, params);
        }
    }
}
