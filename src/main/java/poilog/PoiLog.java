/*
 * Checks PoiToggles on every call and writes the debug line only while the map log is on;
 * otherwise the message is dropped.
 */
package poilog;

import android.util.Log;

import poi.rpc.PoiToggles;

/**
 * The POI pages' debug log, written while the map log toggle is on.
 */
public final class PoiLog {

    public static void debug(String tag, String message) {
        if (PoiToggles.isMapLogEnabled()) {
            Log.d(tag, message);
        }
    }
}
