/*
 * A singleton whose many short and long method names are aliases over a handful of LoggerProxy
 * calls: debug, info, warn, error and fatal messages, with or without a throwable or tag.
 * getInstance, getLogger, instance, l and logger all return the same object.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.logger.LoggerProxy;

/**
 * The app-wide logger facade; every call goes to the foundation logger, {@link LoggerProxy}.
 */
public final class AppLogger {

    private static final AppLogger INSTANCE = new AppLogger();

    /**
     * Fetched once when the singleton is created; every method forwards to it.
     */
    private final LoggerProxy logger = LoggerProxy.getLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public static AppLogger getLogger() {
        return INSTANCE;
    }

    public static AppLogger instance() {
        return INSTANCE;
    }

    public static AppLogger l() {
        return INSTANCE;
    }

    /**
     * d(msg) and debug(msg) both go to the proxy's d, while d with a throwable goes to
     * logDebugThrowable.
     */
    public void d(String msg) {
        logger.d(msg);
    }

    /**
     * i, info, logInfo and the one-argument log all write the same info message through
     * logInfoMessage.
     */
    public void i(String msg) {
        logger.logInfoMessage(msg);
    }

    public void i(String msg, Throwable e) {
        logger.logInfoThrowable(msg, e);
    }

    public void d(String msg, Throwable e) {
        logger.logDebugThrowable(msg, e);
    }

    public void w(String msg, Throwable e) {
        logger.logWarnThrowable(msg, e);
    }

    public void debug(String msg) {
        logger.d(msg);
    }

    public void info(String msg) {
        logger.logInfoMessage(msg);
    }

    /**
     * With a tag, info and log(tag, msg) call the proxy's tagged i rather than logInfoMessage.
     */
    public void info(String tag, String msg) {
        logger.i(tag, msg);
    }

    public void logInfo(String msg) {
        logger.logInfoMessage(msg);
    }

    public void warn(String msg) {
        logger.logWarnMessage(msg);
    }

    public void e(String msg, Throwable e) {
        logger.logErrorThrowable(msg, e);
    }

    public void error(String msg) {
        logger.e(msg);
    }

    public void error(String msg, Throwable e) {
        logger.logErrorThrowable(msg, e);
    }

    /**
     * The three-argument error, logWithTag and logError all reach the same logErrorFull call.
     */
    public void error(String tag, String msg, Throwable e) {
        logger.logErrorFull(tag, msg, e);
    }

    /** Logs a failure under the caller's tag, at error level. */
    public void logWithTag(String tag, String msg, Throwable e) {
        logger.logErrorFull(tag, msg, e);
    }

    public void f(String msg) {
        logger.logFatalMessage(msg);
    }

    public void log(String msg) {
        logger.logInfoMessage(msg);
    }

    public void logError(String tag, String msg, Throwable e) {
        logger.logErrorFull(tag, msg, e);
    }

    public static AppLogger logger() {
        return INSTANCE;
    }

    public void debug(String tag, String msg) {
        // The tag is joined to the front of the message with no separator and written through
        // logInfoMessage: tag "Net" and msg "ok" log "Netok".
        logger.logInfoMessage(tag + msg);
    }

    /** Logs under the caller's tag, at info level. */
    public void log(String tag, String msg) {
        logger.i(tag, msg);
    }
}
