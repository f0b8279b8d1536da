package app.location2;

/**
 * Output for messages at levels: plain, debug, info, warning and error.
 */
public interface LogSink {
    void log(String message);
    void debug(String message);
    void warn(String message);
    void info(String message);
    void error(String message);
    void info(String tag, String message);
    void error(String tag, String message);
    void println(String line);
    /** The message is String.format(format, args). */
    void log(String format, Object... args);
}
