/*
 * Static helpers that forward text to one lazily obtained LogSink: logTagged joins two strings
 * with a space, printLine prefixes the caller's thread name in brackets, and both do nothing when
 * no sink is available.
 */
package app.logging;

import app.location2.LogSink;

public final class LogHelper2 {
    public static LogSink logger;

    public static void logTagged(String str, String str2) {
        LogSink logger2 = getLogger();
        if (logger2 != null) {
            logger2.log(str + " " + str2);
        }
    }

    public static void printLine(String str) {
        LogSink logger2 = getLogger();
        if (logger2 != null) {
            logger2.println("[" + getThreadName() + "] " + str);
        }
    }

    public static String getThreadName() {
        return Thread.currentThread().getName();
    }

    /**
     * Both the method and the block lock the class; if the factory returns null, each later call
     * tries again.
     */
    public static synchronized LogSink getLogger() {
        LogSink logSink;
        synchronized (LogHelper2.class) {
            if (logger != null) {
                logSink = logger;
            } else {
                logger = com.didi.sdk.logging.sixowfuhcf_2.sixfunrtwxb("", "hawaii");
                logSink = logger;
            }
        }
        return logSink;
    }
}
