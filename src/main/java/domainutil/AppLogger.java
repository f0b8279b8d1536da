/*
 * A static wrapper that passes each message unchanged to the SDK logger's singleton, so callers
 * need no instance.
 */
package domainutil;

/**
 * The domain service's log: lines go to the app's log at info level.
 */
public final class AppLogger {

    public static void log(String msg) {
        com.didi.sdk.business.api.AppLogger.getInstance().info(msg);
    }
}
