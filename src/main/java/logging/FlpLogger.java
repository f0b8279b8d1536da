/*
 * One shared instance that passes FLP log calls to Logger.
 */
package logging;

/**
 * The fusion provider's log, under the tag "FLP".
 */
public final class FlpLogger implements app.flp.Logger {

    private static final FlpLogger INSTANCE = new FlpLogger();

    public static FlpLogger getInstance() {
        return INSTANCE;
    }

    @Override
    public void log(String message) {
        // log and info write at the same info level. Only error uses a different level.
        Logger.info("FLP", message);
    }

    @Override
    public void error(String message) {
        Logger.error("FLP", message);
    }

    @Override
    public void info(String message) {
        Logger.info("FLP", message);
    }
}
