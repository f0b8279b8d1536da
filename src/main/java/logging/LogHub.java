/*
 * Holds the one shared LogSink.
 */
package logging;

import app.location2.LogSink;

/**
 * The location SDK's log.
 */
public final class LogHub {

    /**
     * Created once when the class is loaded.
     */
    public static final LogSink LOGGER = com.didi.sdk.logging.sixowfuhcf_2.sixfunrtwxb("LocSDK", "flp");

    public static LogSink getLogger() {
        return LOGGER;
    }
}
