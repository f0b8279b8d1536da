/*
 * Forwards error and debug messages to one shared static logger, silently dropping them while it
 * is null.
 */
package app.loc.transfer;

import jf0.LocLogger;

public class LocLog {
    public static LocLogger logger;

    public static void logError(String msg) {
        if (logger != null) {
            logger.log(msg);
        }
    }

    public static void logDebug(String msg) {
        if (logger != null) {
            logger.debug(msg);
        }
    }
}
