/*
 * Declares eighteen abstract full-form writers and, for each, six default methods that supply
 * DEFAULT_LOG_TAG or a null throwable before calling that writer. Many helpers carry another
 * level's name, so the name of a helper does not show its level; only the chain it calls does.
 * Because the helpers are open defaults, a subclass that overrides one by its name changes the
 * level that name does not suggest. SlaveLogger supplies the full forms, init and release.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig

/**
 * The logging contract: eighteen levels, each as (msg), (tag, msg), (msg, e) and (tag, msg, e).
 * The full (tag, msg, e) form of each level is the one a sink must write. The short forms come in
 * two spellings, the proxy's (d, i, logInfoMessage, ...) and DefaultLogger's (logDebugSimpleDefault,
 * ...); the proxy's fall back on DefaultLogger's and those on the full form, so a sink overrides
 * whichever set it routes itself and every call still lands on the same level writer.
 */
interface LogSink {

    /**
     * In SlaveLogger, logcat output works without this; init only adds the file copy.
     */
    fun init(config: LogConfig)

    /**
     * In SlaveLogger this closes only the file; later records still reach logcat.
     */
    fun release()

    // Debug: the full form is written by SlaveLogger.writeDebug.
    fun logDebugFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * The one- and two-argument d write at Debug, but the three-argument d declared under Assert
     * writes at Assert; Kotlin picks the overload by argument count, so d("x") reaches
     * logDebugFull(DEFAULT_LOG_TAG, "x", null).
     */
    fun d(msg: String?) = logDebugSimpleDefault(msg)
    fun d(tag: String?, msg: String?) = logDebugTagged(tag, msg)
    fun logDebugThrowable(msg: String?, e: Throwable?) = logDebugThrowableDefault(msg, e)
    fun logDebugSimpleDefault(msg: String?) = logDebugFull(DEFAULT_LOG_TAG, msg, null)
    fun logDebugTagged(tag: String?, msg: String?) = logDebugFull(tag, msg, null)
    fun logDebugThrowableDefault(msg: String?, throwable: Throwable?) = logDebugFull(DEFAULT_LOG_TAG, msg, throwable)

    // Trace: the full form is written by SlaveLogger.writeTrace.
    fun logTraceFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * logTraceThrowable hands msg to a parameter named tag, and logTraceThrowableTagged puts that
     * value back in the msg slot, so logTraceThrowable("m", e) becomes
     * logTraceFull(DEFAULT_LOG_TAG, "m", e).
     */
    fun logTraceMessage(msg: String?) = logTraceDefault(msg)
    fun logTraceTag(tag: String?, msg: String?) = logTraceTagged(tag, msg)
    fun logTraceThrowable(msg: String?, e: Throwable?) = logTraceThrowableTagged(msg, e)
    fun logTraceDefault(msg: String?) = logTraceFull(DEFAULT_LOG_TAG, msg, null)
    fun logTraceTagged(tag: String?, msg: String?) = logTraceFull(tag, msg, null)
    fun logTraceThrowableTagged(tag: String?, throwable: Throwable?) = logTraceFull(DEFAULT_LOG_TAG, tag, throwable)

    // Error: the full form is written by SlaveLogger.writeError.
    fun logErrorFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * Same shape as Trace: the tag parameter of logErrorThrowableTagged carries the message, so
     * logErrorThrowable("m", e) becomes logErrorFull(DEFAULT_LOG_TAG, "m", e).
     */
    fun e(msg: String?) = logErrorDefault(msg)
    fun e(tag: String?, msg: String?) = logErrorTagged(tag, msg)
    fun logErrorThrowable(msg: String?, e: Throwable?) = logErrorThrowableTagged(msg, e)
    fun logErrorDefault(msg: String?) = logErrorFull(DEFAULT_LOG_TAG, msg, null)
    fun logErrorTagged(tag: String?, msg: String?) = logErrorFull(tag, msg, null)
    fun logErrorThrowableTagged(tag: String?, throwable: Throwable?) = logErrorFull(DEFAULT_LOG_TAG, tag, throwable)

    // Fatal: the full form is written by SlaveLogger.writeFatal.
    fun logFatalFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * i(msg, e) belongs to this group and goes through logAuditThrowableDefault to logFatalFull,
     * while i(tag, msg) below goes to logInfoFull. A call such as i("m", null) matches both
     * overloads, so its null needs an explicit type.
     */
    fun logFatalMessage(msg: String?) = logFatalDefault(msg)
    fun logFatalTag(tag: String?, msg: String?) = logFatalTaggedPlain(tag, msg)
    fun i(msg: String?, e: Throwable?) = logAuditThrowableDefault(msg, e)
    fun logFatalDefault(msg: String?) = logFatalFull(DEFAULT_LOG_TAG, msg, null)
    fun logFatalTaggedPlain(tag: String?, msg: String?) = logFatalFull(tag, msg, null)
    fun logAuditThrowableDefault(msg: String?, throwable: Throwable?) = logFatalFull(DEFAULT_LOG_TAG, msg, throwable)

    // Info: the full form is written by SlaveLogger.writeInfo.
    fun logInfoFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * The helpers here carry Verbose and Error names, yet all three call logInfoFull. For example,
     * logInfoThrowable("m", e) goes through logErrorThrowableDefault to
     * logInfoFull(DEFAULT_LOG_TAG, "m", e).
     */
    fun logInfoMessage(msg: String?) = logVerboseDefault(msg)
    fun i(tag: String?, msg: String?) = logInfoTagged(tag, msg)
    fun logInfoThrowable(msg: String?, e: Throwable?) = logErrorThrowableDefault(msg, e)
    fun logVerboseDefault(msg: String?) = logInfoFull(DEFAULT_LOG_TAG, msg, null)
    fun logInfoTagged(tag: String?, msg: String?) = logInfoFull(tag, msg, null)
    fun logErrorThrowableDefault(msg: String?, throwable: Throwable?) = logInfoFull(DEFAULT_LOG_TAG, msg, throwable)

    // Notice: the full form is written by SlaveLogger.writeNotice.
    fun logNoticeFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * Routed through Alert-named helpers that still call logNoticeFull; logAlertThrowableTagged
     * takes the message in its tag parameter and puts it in the msg slot.
     */
    fun logNoticeMessage(msg: String?) = logAlertDefault(msg)
    fun logNoticeTag(tag: String?, msg: String?) = logNoticeTagged(tag, msg)
    fun logNoticeThrowable(msg: String?, e: Throwable?) = logAlertThrowableTagged(msg, e)
    fun logAlertDefault(msg: String?) = logNoticeFull(DEFAULT_LOG_TAG, msg, null)
    fun logNoticeTagged(tag: String?, msg: String?) = logNoticeFull(tag, msg, null)
    fun logAlertThrowableTagged(tag: String?, throwable: Throwable?) = logNoticeFull(DEFAULT_LOG_TAG, tag, throwable)

    // Alert: the full form is written by SlaveLogger.writeAlert.
    fun logAlertFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * logAlertMessage passes through logInfoDefault, which calls logAlertFull, not logInfoFull.
     */
    fun logAlertMessage(msg: String?) = logInfoDefault(msg)
    fun logAlertTag(tag: String?, msg: String?) = logAlertTagged(tag, msg)
    fun logAlertThrowable(msg: String?, e: Throwable?) = logAlertThrowableDefault(msg, e)
    fun logInfoDefault(msg: String?) = logAlertFull(DEFAULT_LOG_TAG, msg, null)
    fun logAlertTagged(tag: String?, msg: String?) = logAlertFull(tag, msg, null)
    fun logAlertThrowableDefault(msg: String?, throwable: Throwable?) = logAlertFull(DEFAULT_LOG_TAG, msg, throwable)

    // Critical: the full form is written by SlaveLogger.writeCritical.
    fun logCriticalFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * logCriticalTag goes through logNoticeTaggedPlain, which calls logCriticalFull; the Notice
     * group does not use that helper.
     */
    fun logCriticalMessage(msg: String?) = logCriticalDefault(msg)
    fun logCriticalTag(tag: String?, msg: String?) = logNoticeTaggedPlain(tag, msg)
    fun logCriticalThrowable(msg: String?, e: Throwable?) = logCriticalThrowableTagged(msg, e)
    fun logCriticalDefault(msg: String?) = logCriticalFull(DEFAULT_LOG_TAG, msg, null)
    fun logNoticeTaggedPlain(tag: String?, msg: String?) = logCriticalFull(tag, msg, null)
    fun logCriticalThrowableTagged(tag: String?, throwable: Throwable?) = logCriticalFull(DEFAULT_LOG_TAG, tag, throwable)

    // Wtf: the full form is written by SlaveLogger.writeWtf.
    fun logWtfFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * logWtfThrowable goes through logNoticeThrowableTagged, which calls logWtfFull with the
     * message in the msg slot.
     */
    fun logWtfMessage(msg: String?) = logWtfDefault(msg)
    fun logWtfTag(tag: String?, msg: String?) = logWtfTagged(tag, msg)
    fun logWtfThrowable(msg: String?, e: Throwable?) = logNoticeThrowableTagged(msg, e)
    fun logWtfDefault(msg: String?) = logWtfFull(DEFAULT_LOG_TAG, msg, null)
    fun logWtfTagged(tag: String?, msg: String?) = logWtfFull(tag, msg, null)
    fun logNoticeThrowableTagged(tag: String?, throwable: Throwable?) = logWtfFull(DEFAULT_LOG_TAG, tag, throwable)

    // Event: the full form is written by SlaveLogger.writeAudit.
    fun logEventFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * All three helpers carry other levels' names (Warn, Audit, Info), and all of them call
     * logEventFull, which SlaveLogger sends to writeAudit.
     */
    fun logEventMessage(msg: String?) = logWarnDefault(msg)
    fun logEventTag(tag: String?, msg: String?) = logAuditTagged(tag, msg)
    fun logEventThrowable(msg: String?, e: Throwable?) = logInfoThrowableDefault(msg, e)
    fun logWarnDefault(msg: String?) = logEventFull(DEFAULT_LOG_TAG, msg, null)
    fun logAuditTagged(tag: String?, msg: String?) = logEventFull(tag, msg, null)
    fun logInfoThrowableDefault(tag: String?, throwable: Throwable?) = logEventFull(DEFAULT_LOG_TAG, tag, throwable)

    // Emergency: the full form is written by SlaveLogger.writeEmergency.
    fun logEmergencyFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * logEmergencyMessage passes through logCriticalDefaultPlain, which calls logEmergencyFull.
     */
    fun logEmergencyMessage(msg: String?) = logCriticalDefaultPlain(msg)
    fun logEmergencyTag(tag: String?, msg: String?) = logEmergencyTagged(tag, msg)
    fun logEmergencyThrowable(msg: String?, e: Throwable?) = logEmergencyThrowableTagged(msg, e)
    fun logCriticalDefaultPlain(msg: String?) = logEmergencyFull(DEFAULT_LOG_TAG, msg, null)
    fun logEmergencyTagged(tag: String?, msg: String?) = logEmergencyFull(tag, msg, null)
    fun logEmergencyThrowableTagged(tag: String?, throwable: Throwable?) = logEmergencyFull(DEFAULT_LOG_TAG, tag, throwable)

    // Assert: the full form is written by SlaveLogger.writeCrash.
    fun d(tag: String?, msg: String?, e: Throwable?)
    /**
     * The Assert full form is the three-argument d, so these Notice- and Fatal-named helpers call
     * d(tag, msg, e) and reach writeCrash rather than logDebugFull.
     */
    fun logAssertMessage(msg: String?) = logNoticeDefault(msg)
    fun logAssertTag(tag: String?, msg: String?) = logFatalTagged(tag, msg)
    fun logAssertThrowable(msg: String?, e: Throwable?) = logFatalThrowableDefault(msg, e)
    fun logNoticeDefault(msg: String?) = d(DEFAULT_LOG_TAG, msg, null)
    fun logFatalTagged(tag: String?, msg: String?) = d(tag, msg, null)
    fun logFatalThrowableDefault(msg: String?, throwable: Throwable?) = d(DEFAULT_LOG_TAG, msg, throwable)

    // Severe: the full form is written by SlaveLogger.writeSevere.
    fun logSevereFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * logSevereThrowable passes through logEmergencyThrowableDefault, which calls logSevereFull.
     */
    fun logSevereMessage(msg: String?) = logSevereDefault(msg)
    fun logSevereTag(tag: String?, msg: String?) = logSevereTagged(tag, msg)
    fun logSevereThrowable(msg: String?, e: Throwable?) = logEmergencyThrowableDefault(msg, e)
    fun logSevereDefault(msg: String?) = logSevereFull(DEFAULT_LOG_TAG, msg, null)
    fun logSevereTagged(tag: String?, msg: String?) = logSevereFull(tag, msg, null)
    fun logEmergencyThrowableDefault(msg: String?, throwable: Throwable?) = logSevereFull(DEFAULT_LOG_TAG, msg, throwable)

    // Fine: the full form is written by SlaveLogger.writeFine.
    fun logFineFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * The Emergency- and Trace-named helpers here all call logFineFull, so logFineMessage("m")
     * becomes logFineFull(DEFAULT_LOG_TAG, "m", null).
     */
    fun logFineMessage(msg: String?) = logEmergencyDefault(msg)
    fun logFineTag(tag: String?, msg: String?) = logTraceTaggedPlain(tag, msg)
    fun logFineThrowable(msg: String?, e: Throwable?) = logTraceThrowableDefault(msg, e)
    fun logEmergencyDefault(msg: String?) = logFineFull(DEFAULT_LOG_TAG, msg, null)
    fun logTraceTaggedPlain(tag: String?, msg: String?) = logFineFull(tag, msg, null)
    fun logTraceThrowableDefault(msg: String?, throwable: Throwable?) = logFineFull(DEFAULT_LOG_TAG, msg, throwable)

    // Verbose: the full form is written by SlaveLogger.writeVerbose.
    fun logVerboseFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * v takes only (tag, msg), and there is no one-argument v, so a verbose message without a tag
     * goes through logVerboseMessage.
     */
    fun logVerboseMessage(msg: String?) = logVerboseSimpleDefault(msg)
    fun v(tag: String?, msg: String?) = logVerboseTaggedPlain(tag, msg)
    fun logVerboseThrowable(msg: String?, e: Throwable?) = logVerboseThrowableDefault(msg, e)
    fun logVerboseSimpleDefault(msg: String?) = logVerboseFull(DEFAULT_LOG_TAG, msg, null)
    fun logVerboseTaggedPlain(tag: String?, msg: String?) = logVerboseFull(tag, msg, null)
    fun logVerboseThrowableDefault(msg: String?, throwable: Throwable?) = logVerboseFull(DEFAULT_LOG_TAG, msg, throwable)

    // Detail: the full form is written by SlaveLogger.writeDetail.
    fun logDetailFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * The Debug- and Verbose-named helpers here call logDetailFull; logDebugThrowableTagged takes
     * the message in its tag parameter.
     */
    fun logDetailMessage(msg: String?) = logDebugDefault(msg)
    fun logDetailTag(tag: String?, msg: String?) = logVerboseTagged(tag, msg)
    fun logDetailThrowable(msg: String?, e: Throwable?) = logDebugThrowableTagged(msg, e)
    fun logDebugDefault(msg: String?) = logDetailFull(DEFAULT_LOG_TAG, msg, null)
    fun logVerboseTagged(tag: String?, msg: String?) = logDetailFull(tag, msg, null)
    fun logDebugThrowableTagged(tag: String?, throwable: Throwable?) = logDetailFull(DEFAULT_LOG_TAG, tag, throwable)

    // Warn: the full form is written by SlaveLogger.writeWarn.
    fun logWarnFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * w takes only (tag, msg); the Debug-named helpers below call logWarnFull, not logDebugFull.
     */
    fun logWarnMessage(msg: String?) = logDebugPlainDefault(msg)
    fun w(tag: String?, msg: String?) = logWarnTaggedPlain(tag, msg)
    fun logWarnThrowable(msg: String?, e: Throwable?) = logDebugThrowableTaggedPlain(msg, e)
    fun logDebugPlainDefault(msg: String?) = logWarnFull(DEFAULT_LOG_TAG, msg, null)
    fun logWarnTaggedPlain(tag: String?, msg: String?) = logWarnFull(tag, msg, null)
    fun logDebugThrowableTaggedPlain(msg: String?, throwable: Throwable?) = logWarnFull(DEFAULT_LOG_TAG, msg, throwable)

    // Status: the full form is written by SlaveLogger.writeCaution.
    fun logStatusFull(tag: String?, msg: String?, e: Throwable?)
    /**
     * The Audit- and Warn-named helpers here call logStatusFull, which SlaveLogger sends to
     * writeCaution; the Warn group never uses logWarnTagged.
     */
    fun logStatusMessage(msg: String?) = logAuditDefault(msg)
    fun logStatusTag(tag: String?, msg: String?) = logWarnTagged(tag, msg)
    fun logStatusThrowable(msg: String?, e: Throwable?) = logWarnThrowableDefault(msg, e)
    fun logAuditDefault(msg: String?) = logStatusFull(DEFAULT_LOG_TAG, msg, null)
    fun logWarnTagged(tag: String?, msg: String?) = logStatusFull(tag, msg, null)
    fun logWarnThrowableDefault(msg: String?, throwable: Throwable?) = logStatusFull(DEFAULT_LOG_TAG, msg, throwable)
}
