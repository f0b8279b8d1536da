/*
 * Stand-in for the foundation SDK's IoUtil (outside code, not served by any registry):
 * the stream helpers that the app calls.
 */
package com.didichuxing.foundation.util;

import java.io.Closeable;

public final class IoUtil {

    /** Closes the stream, ignoring a null one and any failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
