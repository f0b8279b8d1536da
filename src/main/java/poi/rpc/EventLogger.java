/*
 * Writes one formatted line to the Android debug log under the caller's tag.
 */
package poi.rpc;

import android.util.Log;

/**
 * Logs the POI SDK's tracked events: a tag and a formatted message.
 */
public final class EventLogger {

    public static void track(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
