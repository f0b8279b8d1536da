/*
 * Bridges LogSink onto SlaveLogger by inheritance, so each sink call lands in one inherited write
 * method. Every override is a single expression that passes exactly three arguments in the order
 * tag, message, throwable. Calls that take no throwable put null in the third slot. The class
 * holds no state of its own, so calls need no set order, and filtering, formatting and output
 * belong to the write methods. Several sink methods share one write method, so the write method
 * chosen decides how an entry is logged.
 */
package com.didi.sdk.foundation.logger

import androidx.annotation.RestrictTo

/**
 * Routes every [LogSink] call to the matching [SlaveLogger] method; calls without a tag use [DEFAULT_LOG_TAG].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class DefaultLogger : SlaveLogger(), LogSink {

    /**
     * Expression body: the result type comes from writeDetail and has to fit what LogSink declares
     * for this method.
     */
    override fun logVerboseTagged(tag: String?, msg: String?) =
        writeDetail(tag, msg, null)

    /**
     * The fixed default tag means these entries share a tag with every other tagless call, so only
     * the write method and the message separate them.
     */
    override fun logInfoDefault(msg: String?) =
        writeAlert(DEFAULT_LOG_TAG, msg, null);

    override fun logDebugDefault(msg: String?) =
        writeDetail(DEFAULT_LOG_TAG, msg, null)

    /**
     * A null tag is handed on as null; nothing here substitutes DEFAULT_LOG_TAG for it.
     */
    override fun logWarnTagged(tag: String?, msg: String?) =
       writeCaution(tag, msg, null)

    /**
     * The throwable goes through untouched in the third slot, so a null throwable reaches
     * writeInfo just as a plain message call would.
     */
    override fun logErrorThrowableDefault(msg: String?, throwable: Throwable?) =
        writeInfo(DEFAULT_LOG_TAG, msg, throwable);

    override fun logDebugSimpleDefault(msg: String?) =
        writeDebug(DEFAULT_LOG_TAG, msg, null);

    override fun logErrorDefault(msg: String?) =
        writeError(DEFAULT_LOG_TAG, msg, null)

    override fun logFatalDefault(msg: String?) =
        writeFatal(DEFAULT_LOG_TAG, msg, null)

    /**
     * Same shape as the other throwable-taking default calls: default tag first, the caller's
     * message second, the throwable last.
     */
    override fun logFatalThrowableDefault(msg: String?, throwable: Throwable?) =
        writeCrash(DEFAULT_LOG_TAG, msg, throwable);

    /**
     * Tagged plain calls keep the caller's tag and message in their own slots and pass null for
     * the throwable.
     */
    override fun logInfoTagged(tag: String?, msg: String?) =
        writeInfo(tag, msg, null)

    override fun logAlertTagged(tag: String?, msg: String?) =
        writeAlert(tag, msg, null)

    override fun logAlertThrowableDefault(msg: String?, throwable: Throwable?) =
        writeAlert(DEFAULT_LOG_TAG, msg, throwable)

    override fun logTraceDefault(msg: String?) =
        writeTrace(DEFAULT_LOG_TAG, msg, null)

    override fun logWarnThrowableDefault(msg: String?, throwable: Throwable?) =
        writeCaution(DEFAULT_LOG_TAG, msg, throwable)

    override fun logNoticeTagged(tag: String?, msg: String?) =
        writeNotice(tag, msg, null)

    override fun logWtfDefault(msg: String?) =
        writeWtf(DEFAULT_LOG_TAG, msg, null)

    override fun logErrorThrowableTagged(tag: String?, throwable: Throwable?) =
        writeError(DEFAULT_LOG_TAG, tag, throwable)

    /**
     * writeFatal also serves logFatalDefault and logAuditThrowableDefault, so changing it affects
     * all three entry points.
     */
    override fun logFatalTaggedPlain(tag: String?, msg: String?) =
        writeFatal(tag, msg, null);

    override fun logNoticeDefault(msg: String?) =
        writeCrash(DEFAULT_LOG_TAG, msg, null)

    override fun logCriticalThrowableTagged(tag: String?, throwable: Throwable?) =
        writeCritical(DEFAULT_LOG_TAG, tag, throwable)

    override fun logCriticalDefault(msg: String?) =
        writeCritical(DEFAULT_LOG_TAG, msg, null)

    override fun logAuditTagged(tag: String?, msg: String?) =
        writeAudit(tag, msg, null)

    override fun logEmergencyTagged(tag: String?, msg: String?) =
        writeEmergency(tag, msg, null)

    override fun logWarnDefault(msg: String?) =
        writeAudit(DEFAULT_LOG_TAG, msg, null)

    override fun logAlertDefault(msg: String?) =
        writeNotice(DEFAULT_LOG_TAG, msg, null)

    override fun logDebugThrowableDefault(msg: String?, throwable: Throwable?) =
        writeDebug(DEFAULT_LOG_TAG, msg, throwable);

    override fun logTraceTagged(tag: String?, msg: String?) =
        writeTrace(tag, msg, null)

    /**
     * writeSevere is reached from three sink methods here, tagged and tagless alike, so its tag
     * argument may be a caller value or DEFAULT_LOG_TAG.
     */
    override fun logSevereTagged(tag: String?, msg: String?) =
        writeSevere(tag, msg, null);

    override fun logDebugPlainDefault(msg: String?) =
        writeWarn(DEFAULT_LOG_TAG, msg, null)

    override fun logEmergencyThrowableTagged(tag: String?, throwable: Throwable?) =
        writeEmergency(DEFAULT_LOG_TAG, tag, throwable)

    override fun logTraceThrowableDefault(msg: String?, throwable: Throwable?) =
        writeFine(DEFAULT_LOG_TAG, msg, throwable);

    override fun logEmergencyThrowableDefault(msg: String?, throwable: Throwable?) =
        writeSevere(DEFAULT_LOG_TAG, msg, throwable);

    override fun logFatalTagged(tag: String?, msg: String?) =
        writeCrash(tag, msg, null)

    override fun logDebugThrowableTaggedPlain(msg: String?, throwable: Throwable?) =
        writeWarn(DEFAULT_LOG_TAG, msg, throwable)

    override fun logVerboseDefault(msg: String?) =
        writeInfo(DEFAULT_LOG_TAG, msg, null)

    override fun logNoticeThrowableTagged(tag: String?, throwable: Throwable?) =
        writeWtf(DEFAULT_LOG_TAG, tag, throwable)

    /**
     * One of three callers of writeFine in this class; only this one supplies a caller tag.
     */
    override fun logTraceTaggedPlain(tag: String?, msg: String?) =
        writeFine(tag, msg, null)

    override fun logVerboseThrowableDefault(msg: String?, throwable: Throwable?) =
        writeVerbose(DEFAULT_LOG_TAG, msg, throwable);

    override fun logAuditThrowableDefault(msg: String?, throwable: Throwable?) =
        writeFatal(DEFAULT_LOG_TAG, msg, throwable)

    override fun logWtfTagged(tag: String?, msg: String?) =
        writeWtf(tag, msg, null)

    override fun logEmergencyDefault(msg: String?) =
        writeFine(DEFAULT_LOG_TAG, msg, null)

    override fun logAuditDefault(msg: String?) =
        writeCaution(DEFAULT_LOG_TAG, msg, null)

    override fun logNoticeTaggedPlain(tag: String?, msg: String?) =
        writeCritical(tag, msg, null)

    override fun logCriticalDefaultPlain(msg: String?) =
        writeEmergency(DEFAULT_LOG_TAG, msg, null)

    override fun logTraceThrowableTagged(tag: String?, throwable: Throwable?) =
        writeTrace(DEFAULT_LOG_TAG, tag, throwable);

    /**
     * Plain counterpart of logVerboseThrowableDefault: the same write method and tag, with null in
     * place of the throwable.
     */
    override fun logVerboseSimpleDefault(msg: String?) =
        writeVerbose(DEFAULT_LOG_TAG, msg, null)

    override fun logAlertThrowableTagged(tag: String?, throwable: Throwable?) =
        writeNotice(DEFAULT_LOG_TAG, tag, throwable)

    override fun logSevereDefault(msg: String?) =
        writeSevere(DEFAULT_LOG_TAG, msg, null);

    override fun logVerboseTaggedPlain(tag: String?, msg: String?) =
        writeVerbose(tag, msg, null)

    /**
     * Only caller of writeWarn here that passes a caller tag; the other two use DEFAULT_LOG_TAG.
     */
    override fun logWarnTaggedPlain(tag: String?, msg: String?) =
        writeWarn(tag, msg, null)

    override fun logDebugThrowableTagged(tag: String?, throwable: Throwable?) =
        writeDetail(DEFAULT_LOG_TAG, tag, throwable)

    override fun logDebugTagged(tag: String?, msg: String?) =
        writeDebug(tag, msg, null);

    /**
     * The message may be null; it is passed on unchanged, so any null handling is up to
     * writeError.
     */
    override fun logErrorTagged(tag: String?, msg: String?) =
        writeError(tag, msg, null)

    override fun logInfoThrowableDefault(tag: String?, throwable: Throwable?) =
        writeAudit(DEFAULT_LOG_TAG, tag, throwable)
}
