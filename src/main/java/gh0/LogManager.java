/*
 * All static; volatile so a level set on one thread is seen by checks on others. With the default
 * WARN (5), isLoggable(3) is false and isLoggable(6) is true.
 */
package gh0;

import android.util.Log;

/**
 * The network layer's log level: messages below it are not logged. Levels are android.util.Log's
 * (3 = DEBUG); the default logs nothing below WARN.
 */
public final class LogManager {

    private static volatile int logLevel = Log.WARN;

    private LogManager() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static boolean isLoggable(int level) {
        return level >= logLevel;
    }
}
