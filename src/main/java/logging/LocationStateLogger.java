/*
 * Builds each record, logs it through Logger, and keeps it in a bounded list.
 */
package logging;

import java.util.ArrayList;
import java.util.List;

/**
 * Records whether each location read was current: "provider:state" lines, printed and kept (the
 * latest MAX_KEPT).
 */
public final class LocationStateLogger {

    public static final String TAG = "LocationState";
    public static final int MAX_KEPT = 100;

    private static final List<String> RECORDS = new ArrayList<>();

    public static void recordLocationState(String provider, String state) {
        String record = provider + ":" + state;
        synchronized (RECORDS) {
            // When the list is full the oldest record is dropped first, so the 101st record
            // removes the first one.
            if (RECORDS.size() >= MAX_KEPT) {
                RECORDS.remove(0);
            }
            RECORDS.add(record);
        }
        Logger.info(TAG, record);
    }

    public static List<String> getRecords() {
        synchronized (RECORDS) {
            // Returns a copy taken under the lock, so callers can iterate it while new records
            // arrive.
            return new ArrayList<>(RECORDS);
        }
    }
}
