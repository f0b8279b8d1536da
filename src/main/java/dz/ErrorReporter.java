/*
 * Hands any caught throwable to the app's error report under the "Feedback" label.
 */
package dz;

import app.util.CommonUtils;

/**
 * Reports a caught error through the app's error report.
 */
public final class ErrorReporter {

    public static void reportError(Throwable e) {
        CommonUtils.reportError("Feedback", e);
    }
}
