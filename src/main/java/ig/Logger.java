/*
 * Info level, through AppLogger's shared logger, with no tag and no other level.
 */
package ig;

import com.didi.sdk.business.api.AppLogger;

/**
 * The audio recorder modules' log, written through the app's logger.
 */
public final class Logger {

    public static void log(String msg) {
        AppLogger.getLogger().info(msg);
    }
}
