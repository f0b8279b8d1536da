/*
 * Opens the safety tracker's private preferences file, and drops stale entries from the head of a
 * queue whose items carry timestamps.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.tracklib.model.TimeStampData;

import java.util.Queue;

/**
 * The safety tracker's preferences and its age trimming of timed queues.
 */
public final class AppUtils {

    public static final String PREFS_NAME = "security_tracker";

    public static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE keeps the file to this app. getEditor returns a new editor on the same file
        // for each call, so its changes need that editor's apply or commit.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    /** Drops the oldest items while they are older than expiryMillis. */
    public static <T extends TimeStampData> void trimByExpiry(Queue<T> items, long expiryMillis) {
        long now = System.currentTimeMillis();
        T oldest;
        // The loop stops at the first item that is young enough, so older items must sit at the
        // head. E.g. with an expiry of 5000 ms, an item stamped 6000 ms ago is polled, and one
        // stamped 4000 ms ago ends the loop.
        while ((oldest = items.peek()) != null && now - oldest.getTimeStamp() > expiryMillis) {
            items.poll();
        }
    }
}
