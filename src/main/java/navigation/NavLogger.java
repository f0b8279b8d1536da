/*
 * Log sink that receives messages at level 1 (info), 2 (warn) or 3 (error).
 */
package navigation;

public interface NavLogger {
    int LEVEL_INFO = 1;
    int LEVEL_WARN = 2;
    int LEVEL_ERROR = 3;

    void onLog(int level, String message);
}
