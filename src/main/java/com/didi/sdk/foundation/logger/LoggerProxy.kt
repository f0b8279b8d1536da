/*
 * Provides one shared logger object that passes each LogSink call, with its arguments unchanged,
 * to a wrapped sink and returns the sink's result. Callers get the instance through getLogger,
 * which creates it the first time it is needed. Setup goes through init2 or init and ends with
 * release, and each of these also just delegates to the sink. The proxy holds no state of its own
 * besides the sink reference, so any rule about call order, such as setting up before logging, is
 * the sink's to enforce.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig
import java.util.Objects

/** Forwards every logging call to the wrapped [LogSink]. */
class LoggerProxy private constructor(
    private val slave: LogSink = DefaultLogger()
) : LogSink {

    companion object {
        /**
         * JvmStatic lets Java callers write LoggerProxy.getLogger() instead of going through the
         * Companion object.
         */
        @JvmStatic
        fun getLogger(): LoggerProxy {
            // Holder is first loaded and initialized here, and the JVM initializes a class at most
            // once even when threads race, so every caller gets the same instance without explicit
            // locking.
            return Holder.INSTANCE
        }
    }

    /**
     * The constructor is private and Holder is the only caller, so there is exactly one instance
     * in the process, and its sink is always a DefaultLogger created with the default argument.
     */
    private object Holder {
        val INSTANCE = LoggerProxy()
    }

    /**
     * Unlike init, this fails fast: if config.context is null, Objects.requireNonNull throws a
     * NullPointerException with the given message and the sink is never called.
     */
    fun init2(config: LogConfig) {
        Objects.requireNonNull(config.context, "The context of logger shouldn't be null.")
        init(config)
    }

    /**
     * The return type is taken from the sink's method through the expression body, so whatever the
     * sink returns comes straight back to the caller.
     */
    override fun init(config: LogConfig) = slave.init(config)

    /**
     * The proxy keeps the same sink reference after release, so later calls still reach that sink;
     * what it does with them is up to the sink.
     */
    override fun release() = slave.release()

    /**
     * Each override below forwards to the sink method with the same name and parameter list, in
     * the same argument order, with nulls passed through untouched.
     */
    override fun d(msg: String?) = slave.d(msg)
    override fun d(tag: String?, msg: String?) = slave.d(tag, msg)
    override fun logDebugFull(tag: String?, msg: String?, e: Throwable?) = slave.logDebugFull(tag, msg, e)
    override fun logDebugThrowable(msg: String?, e: Throwable?) = slave.logDebugThrowable(msg, e)

    override fun logTraceMessage(msg: String?) = slave.logTraceMessage(msg)
    override fun logTraceTag(tag: String?, msg: String?) = slave.logTraceTag(tag, msg)
    override fun logTraceFull(tag: String?, msg: String?, e: Throwable?) = slave.logTraceFull(tag, msg, e)
    override fun logTraceThrowable(msg: String?, e: Throwable?) = slave.logTraceThrowable(msg, e)

    override fun e(msg: String?) = slave.e(msg)
    override fun e(tag: String?, msg: String?) = slave.e(tag, msg)
    override fun logErrorFull(tag: String?, msg: String?, e: Throwable?) = slave.logErrorFull(tag, msg, e)
    override fun logErrorThrowable(msg: String?, e: Throwable?) = slave.logErrorThrowable(msg, e)

    override fun logFatalMessage(msg: String?) = slave.logFatalMessage(msg)
    override fun logFatalTag(tag: String?, msg: String?) = slave.logFatalTag(tag, msg)
    override fun logFatalFull(tag: String?, msg: String?, e: Throwable?) = slave.logFatalFull(tag, msg, e)
    /**
     * Despite its place among the fatal methods, this forwards to the sink's i(msg, e), not to a
     * fatal-level method.
     */
    override fun i(msg: String?, e: Throwable?) = slave.i(msg, e)

    override fun logInfoMessage(msg: String?) = slave.logInfoMessage(msg)
    /**
     * This i(tag, msg) overload and i(msg, e) above differ only in the type of the second
     * parameter, so Kotlin chooses between them from the static type of that argument.
     */
    override fun i(tag: String?, msg: String?) = slave.i(tag, msg)
    override fun logInfoFull(tag: String?, msg: String?, e: Throwable?) = slave.logInfoFull(tag, msg, e)
    override fun logInfoThrowable(msg: String?, e: Throwable?) = slave.logInfoThrowable(msg, e)

    override fun logNoticeMessage(msg: String?) = slave.logNoticeMessage(msg)
    override fun logNoticeTag(tag: String?, msg: String?) = slave.logNoticeTag(tag, msg)
    override fun logNoticeFull(tag: String?, msg: String?, e: Throwable?) = slave.logNoticeFull(tag, msg, e)
    override fun logNoticeThrowable(msg: String?, e: Throwable?) = slave.logNoticeThrowable(msg, e)

    override fun logAlertMessage(msg: String?) = slave.logAlertMessage(msg)
    override fun logAlertTag(tag: String?, msg: String?) = slave.logAlertTag(tag, msg)
    override fun logAlertFull(tag: String?, msg: String?, e: Throwable?) = slave.logAlertFull(tag, msg, e)
    override fun logAlertThrowable(msg: String?, e: Throwable?) = slave.logAlertThrowable(msg, e)

    override fun logCriticalMessage(msg: String?) = slave.logCriticalMessage(msg)
    override fun logCriticalTag(tag: String?, msg: String?) = slave.logCriticalTag(tag, msg)
    override fun logCriticalFull(tag: String?, msg: String?, e: Throwable?) = slave.logCriticalFull(tag, msg, e)
    override fun logCriticalThrowable(msg: String?, e: Throwable?) = slave.logCriticalThrowable(msg, e)

    override fun logWtfMessage(msg: String?) = slave.logWtfMessage(msg)
    override fun logWtfTag(tag: String?, msg: String?) = slave.logWtfTag(tag, msg)
    override fun logWtfFull(tag: String?, msg: String?, e: Throwable?) = slave.logWtfFull(tag, msg, e)
    override fun logWtfThrowable(msg: String?, e: Throwable?) = slave.logWtfThrowable(msg, e)

    override fun logEventMessage(msg: String?) = slave.logEventMessage(msg)
    override fun logEventTag(tag: String?, msg: String?) = slave.logEventTag(tag, msg)
    override fun logEventFull(tag: String?, msg: String?, e: Throwable?) = slave.logEventFull(tag, msg, e)
    override fun logEventThrowable(msg: String?, e: Throwable?) = slave.logEventThrowable(msg, e)

    override fun logEmergencyMessage(msg: String?) = slave.logEmergencyMessage(msg)
    override fun logEmergencyTag(tag: String?, msg: String?) = slave.logEmergencyTag(tag, msg)
    override fun logEmergencyFull(tag: String?, msg: String?, e: Throwable?) = slave.logEmergencyFull(tag, msg, e)
    override fun logEmergencyThrowable(msg: String?, e: Throwable?) = slave.logEmergencyThrowable(msg, e)

    override fun logAssertMessage(msg: String?) = slave.logAssertMessage(msg)
    override fun logAssertTag(tag: String?, msg: String?) = slave.logAssertTag(tag, msg)
    /**
     * Placed within the assert group, this forwards to the sink's three-argument d, which is
     * separate from the two-argument d near the top.
     */
    override fun d(tag: String?, msg: String?, e: Throwable?) = slave.d(tag, msg, e)
    override fun logAssertThrowable(msg: String?, e: Throwable?) = slave.logAssertThrowable(msg, e)

    override fun logSevereMessage(msg: String?) = slave.logSevereMessage(msg)
    override fun logSevereTag(tag: String?, msg: String?) = slave.logSevereTag(tag, msg)
    override fun logSevereFull(tag: String?, msg: String?, e: Throwable?) = slave.logSevereFull(tag, msg, e)
    override fun logSevereThrowable(msg: String?, e: Throwable?) = slave.logSevereThrowable(msg, e)

    override fun logFineMessage(msg: String?) = slave.logFineMessage(msg)
    override fun logFineTag(tag: String?, msg: String?) = slave.logFineTag(tag, msg)
    override fun logFineFull(tag: String?, msg: String?, e: Throwable?) = slave.logFineFull(tag, msg, e)
    override fun logFineThrowable(msg: String?, e: Throwable?) = slave.logFineThrowable(msg, e)

    override fun logVerboseMessage(msg: String?) = slave.logVerboseMessage(msg)
    /**
     * Tagged verbose output goes through the short name v, while the other verbose variants use
     * the long logVerbose names.
     */
    override fun v(tag: String?, msg: String?) = slave.v(tag, msg)
    override fun logVerboseFull(tag: String?, msg: String?, e: Throwable?) = slave.logVerboseFull(tag, msg, e)
    override fun logVerboseThrowable(msg: String?, e: Throwable?) = slave.logVerboseThrowable(msg, e)

    override fun logDetailMessage(msg: String?) = slave.logDetailMessage(msg)
    override fun logDetailTag(tag: String?, msg: String?) = slave.logDetailTag(tag, msg)
    override fun logDetailFull(tag: String?, msg: String?, e: Throwable?) = slave.logDetailFull(tag, msg, e)
    override fun logDetailThrowable(msg: String?, e: Throwable?) = slave.logDetailThrowable(msg, e)

    override fun logWarnMessage(msg: String?) = slave.logWarnMessage(msg)
    /**
     * Likewise, tagged warnings go through w rather than a logWarnTag method.
     */
    override fun w(tag: String?, msg: String?) = slave.w(tag, msg)
    override fun logWarnFull(tag: String?, msg: String?, e: Throwable?) = slave.logWarnFull(tag, msg, e)
    override fun logWarnThrowable(msg: String?, e: Throwable?) = slave.logWarnThrowable(msg, e)

    override fun logStatusMessage(msg: String?) = slave.logStatusMessage(msg)
    override fun logStatusTag(tag: String?, msg: String?) = slave.logStatusTag(tag, msg)
    override fun logStatusFull(tag: String?, msg: String?, e: Throwable?) = slave.logStatusFull(tag, msg, e)
    /**
     * Changing a signature in LogSink means updating the matching override here, since every
     * member is overridden by hand.
     */
    override fun logStatusThrowable(msg: String?, e: Throwable?) = slave.logStatusThrowable(msg, e)
}
