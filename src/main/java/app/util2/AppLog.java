/*
 * Wraps one shared LogSink, built once at class load from a factory called with two fixed strings,
 * behind static helpers. logInfo and logWarn run String.format first. logWarn, logError and error
 * all go to logger.error. logDebug, debug and warn join tag and message with two spaces into a
 * single argument.
 */
package app.util2;

import app.location2.LogSink;

public class AppLog {
    public static final LogSink logger = com.didi.sdk.logging.sixowfuhcf_2.sixfunrtwxb("Rabbit", "Carrot_Log");

    /**
     * A format with fewer placeholders than args ignores the extras, while a missing arg makes
     * String.format throw MissingFormatArgumentException before anything is logged.
     */
    public static void logInfo(String tag, String format, Object... args) {
        logger.info(tag, String.format(format, args));
    }

    public static void logError(String tag, String msg) {
        logger.error(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        logger.info(tag + "  " + msg);
    }

    public static void logWarn(String tag, String format, Object... args) {
        logger.error(tag, String.format(format, args));
    }

    public static void debug(String tag, String msg) {
        logger.debug(tag + "  " + msg);
    }

    public static void info(String tag, String msg) {
        logger.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        logger.warn(tag + "  " + msg);
    }

    public static void error(String tag, String msg) {
        logger.error(tag, msg);
    }
}
