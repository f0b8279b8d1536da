/*
 * Maps each full form to one of six android.util.Log priorities and a single write, which prints
 * to logcat and, when a file is open, appends a timestamped line. init and release open and close
 * that file under the instance lock. write takes the same lock for its file part, so no record
 * goes to a writer that is being closed.
 */
package com.didi.sdk.foundation.logger

import android.util.Log
import com.didi.sdk.business.api.LogConfig
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The level writers behind a [LogSink]: each record goes to logcat at the level's priority and,
 * once [init] has a context, is appended to the log file [DEFAULT_LOG_FILE].log in the app's
 * files/log folder. The full (tag, msg, e) form of each level is written here; subclasses route
 * the short forms.
 */
abstract class SlaveLogger : LogSink {

    /**
     * Null until init opens the file and again after release; write skips the file while it is
     * null.
     */
    private var writer: Writer? = null
    /**
     * Used only inside the synchronized block in write, since SimpleDateFormat keeps mutable
     * state.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    @Synchronized
    override fun init(config: LogConfig) {
        // Closing first means a repeated init moves to the new writer instead of leaving the old
        // one open; without a context the sink stays logcat-only.
        release()
        val context = config.context ?: return
        val dir = File(context.filesDir, "log")
        try {
            dir.mkdirs()
            // Opened in append mode, so records from earlier runs stay ahead of new ones in the
            // same file.
            writer = FileWriter(File(dir, "$DEFAULT_LOG_FILE.log"), true)
        } catch (e: IOException) {
            Log.w(DEFAULT_LOG_TAG, "log file not opened", e)
        }
    }

    @Synchronized
    override fun release() {
        try {
            writer?.close()
        } catch (ignore: IOException) {
        }
        writer = null
    }

    /**
     * Each full form forwards to one writer: Event goes to writeAudit, the three-argument d to
     * writeCrash and Status to writeCaution.
     */
    override fun logDebugFull(tag: String?, msg: String?, e: Throwable?) = writeDebug(tag, msg, e)
    override fun logTraceFull(tag: String?, msg: String?, e: Throwable?) = writeTrace(tag, msg, e)
    override fun logErrorFull(tag: String?, msg: String?, e: Throwable?) = writeError(tag, msg, e)
    override fun logFatalFull(tag: String?, msg: String?, e: Throwable?) = writeFatal(tag, msg, e)
    override fun logInfoFull(tag: String?, msg: String?, e: Throwable?) = writeInfo(tag, msg, e)
    override fun logNoticeFull(tag: String?, msg: String?, e: Throwable?) = writeNotice(tag, msg, e)
    override fun logAlertFull(tag: String?, msg: String?, e: Throwable?) = writeAlert(tag, msg, e)
    override fun logCriticalFull(tag: String?, msg: String?, e: Throwable?) = writeCritical(tag, msg, e)
    override fun logWtfFull(tag: String?, msg: String?, e: Throwable?) = writeWtf(tag, msg, e)
    override fun logEventFull(tag: String?, msg: String?, e: Throwable?) = writeAudit(tag, msg, e)
    override fun logEmergencyFull(tag: String?, msg: String?, e: Throwable?) = writeEmergency(tag, msg, e)
    override fun d(tag: String?, msg: String?, e: Throwable?) = writeCrash(tag, msg, e)
    override fun logSevereFull(tag: String?, msg: String?, e: Throwable?) = writeSevere(tag, msg, e)
    override fun logFineFull(tag: String?, msg: String?, e: Throwable?) = writeFine(tag, msg, e)
    override fun logVerboseFull(tag: String?, msg: String?, e: Throwable?) = writeVerbose(tag, msg, e)
    override fun logDetailFull(tag: String?, msg: String?, e: Throwable?) = writeDetail(tag, msg, e)
    override fun logWarnFull(tag: String?, msg: String?, e: Throwable?) = writeWarn(tag, msg, e)
    override fun logStatusFull(tag: String?, msg: String?, e: Throwable?) = writeCaution(tag, msg, e)

    /**
     * Eighteen writers share six priorities: VERBOSE for Verbose, Fine, Trace and Detail; DEBUG
     * for Debug; INFO for Info, Notice and Audit; WARN for Warn, Caution and Alert; ERROR for
     * Error, Severe and Critical; ASSERT for Fatal, Crash, Emergency and Wtf.
     */
    protected fun writeVerbose(tag: String?, msg: String?, tr: Throwable?) = write(Log.VERBOSE, tag, msg, tr)
    protected fun writeFine(tag: String?, msg: String?, tr: Throwable?) = write(Log.VERBOSE, tag, msg, tr)
    protected fun writeTrace(tag: String?, msg: String?, tr: Throwable?) = write(Log.VERBOSE, tag, msg, tr)
    protected fun writeDetail(tag: String?, msg: String?, tr: Throwable?) = write(Log.VERBOSE, tag, msg, tr)
    protected fun writeDebug(tag: String?, msg: String?, tr: Throwable?) = write(Log.DEBUG, tag, msg, tr)
    protected fun writeInfo(tag: String?, msg: String?, tr: Throwable?) = write(Log.INFO, tag, msg, tr)
    protected fun writeNotice(tag: String?, msg: String?, tr: Throwable?) = write(Log.INFO, tag, msg, tr)
    protected fun writeAudit(tag: String?, msg: String?, tr: Throwable?) = write(Log.INFO, tag, msg, tr)
    protected fun writeWarn(tag: String?, msg: String?, tr: Throwable?) = write(Log.WARN, tag, msg, tr)
    protected fun writeCaution(tag: String?, msg: String?, tr: Throwable?) = write(Log.WARN, tag, msg, tr)
    protected fun writeAlert(tag: String?, msg: String?, tr: Throwable?) = write(Log.WARN, tag, msg, tr)
    protected fun writeError(tag: String?, msg: String?, tr: Throwable?) = write(Log.ERROR, tag, msg, tr)
    protected fun writeSevere(tag: String?, msg: String?, tr: Throwable?) = write(Log.ERROR, tag, msg, tr)
    protected fun writeCritical(tag: String?, msg: String?, tr: Throwable?) = write(Log.ERROR, tag, msg, tr)
    protected fun writeFatal(tag: String?, msg: String?, tr: Throwable?) = write(Log.ASSERT, tag, msg, tr)
    protected fun writeCrash(tag: String?, msg: String?, tr: Throwable?) = write(Log.ASSERT, tag, msg, tr)
    protected fun writeEmergency(tag: String?, msg: String?, tr: Throwable?) = write(Log.ASSERT, tag, msg, tr)
    protected fun writeWtf(tag: String?, msg: String?, tr: Throwable?) = write(Log.ASSERT, tag, msg, tr)

    private fun write(priority: Int, tag: String?, msg: String?, tr: Throwable?) {
        val logTag = tag ?: DEFAULT_LOG_TAG
        // With no throwable the text is the message or ""; otherwise the stack trace follows on a
        // new line, so a null msg with e gives a newline followed by the trace.
        val text = if (tr == null) msg ?: "" else "${msg ?: ""}\n${Log.getStackTraceString(tr)}"
        // Logcat is written outside the lock, so with several threads the logcat order can differ
        // from the file's.
        Log.println(priority, logTag, text)
        synchronized(this) {
            val out = writer ?: return
            try {
                // The priority indexes the letter string: Log.WARN is 5, and "  VDIWEA"[5] is 'W'.
                // The two leading spaces fill indices 0 and 1, below Log.VERBOSE at 2.
                out.write("${timeFormat.format(Date())} ${"  VDIWEA"[priority]}/$logTag: $text\n")
                // Flushing each record puts it in the file at once rather than at close; a write
                // error drops only the file copy, since logcat already has it.
                out.flush()
            } catch (ignore: IOException) {
            }
        }
    }
}
