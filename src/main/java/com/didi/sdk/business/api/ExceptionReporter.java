/*
 * Uses the throwable's string form as the message, which is "null" for a null throwable, and
 * passes the throwable itself to the logger.
 */
package com.didi.sdk.business.api;

/**
 * Reports caught exceptions: each goes to the app log at error level under the caller's tag.
 */
public final class ExceptionReporter {

    private static final ExceptionReporter INSTANCE = new ExceptionReporter();

    public static ExceptionReporter getInstance() {
        return INSTANCE;
    }

    public void report(String tag, Throwable throwable) {
        AppLogger.getLogger().error(tag, String.valueOf(throwable), throwable);
    }
}
