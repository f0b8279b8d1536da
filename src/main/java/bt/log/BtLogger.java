/*
 * Logging entry points for four severity levels; every body is empty, so each message is
 * discarded.
 */
package bt.log;

public class BtLogger {
    public static final String protocolTag = "BT Protocol";

    public static void logDebug(String debugMessage) {}

    public static void logInfo(String infoMessage) {}

    public static void logWarn(String warnMessage) {}

    public static void logError(String errorMessage) {}
}
