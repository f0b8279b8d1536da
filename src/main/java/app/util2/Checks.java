package app.util2;

/**
 * 检查类
 */
public class Checks {
    /**
     * Like Objects.requireNonNull but throws a plain RuntimeException with the given message.
     */
    public static <T> T requireNonNull(T t, String message) {
        if (t == null) {
            throw new RuntimeException(message);
        }
        return t;
    }

    /** Logs message when condition fails; the caller goes on. */
    public static void check(boolean condition, String message) {
        if (!condition) {
            android.util.Log.w("Checks", message);
        }
    }
}
