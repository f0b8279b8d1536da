package app.location2;

/**
 * Output for messages at three levels: plain, debug and warning.
 */
public interface LogSink {
    void log(String message);
    void debug(String message);
    void warn(String message);
}
