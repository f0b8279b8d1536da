/*
 * Static, volatile log paths, null until they are set.
 */
package logging;

/**
 * Where the navigation logs are written.
 */
public final class LogManager {
    public static volatile String logPath;
    public static volatile String navLogPath;

    public static void setLogPath(String path) {
        logPath = path;
    }

    public static void setNavLogPath(String path) {
        navLogPath = path;
    }
}
