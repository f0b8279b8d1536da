/*
 * Passes lines to Logger.info.
 */
package logging;

/**
 * Log lines under the caller's tag, through Logger.
 */
public final class LogUtils {

    public static void log(String tag, String msg) {
        Logger.info(tag, msg);
    }
}
