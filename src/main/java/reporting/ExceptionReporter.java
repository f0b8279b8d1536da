/*
 * Logs a caught throwable with its stack trace at error level under one fixed tag.
 */
package reporting;

import android.util.Log;

/**
 * Reports exceptions that are caught and not rethrown.
 */
public final class ExceptionReporter {

    public static void report(Throwable e) {
        Log.e("ExceptionReporter", "caught", e);
    }
}
