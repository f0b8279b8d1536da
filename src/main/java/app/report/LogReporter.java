package app.report;

import android.content.Context;
import android.util.Log;

import app.util2.Checks;

import java.util.HashMap;
import java.util.Map;

import app.welnoto.AppContextHolder;
import config.UrlConfig;
import options.LogReportConfig;

/**
 * {@link LogReporter} is a class made for Report.
 */
public class LogReporter {

    public LogReportClient reporter;

    /**
     * This class is loaded when the {@link #getInstance()} method is called. When the class is loaded, it creates the {@link LogReporter} instance.
     */
    public static final class Holder {
        /**
         * Built on first access of Holder, so the JVM's class initialisation makes creation lazy
         * and thread-safe without locking.
         */
        public static final LogReporter instance = new LogReporter();
    }

    /**
     * This method returns the instance of the {@link LogReporter} class.
     *
     * @return the instance
     */
    public static LogReporter getInstance() {
        return Holder.instance;
    }

    /**
     * Initializes this object with the specified context and log report configuration.
     *
     * @param context - the context in which to initialize this object
     * @param config - the log report configuration to use for initialization
     */
    public void init(Context context, LogReportConfig config) {
        AppContextHolder.init(context);
        // Replaces any earlier client, so calling init twice rebuilds it and sends the init event
        // again.
        reporter = new LogReportClient(context, config.getToken(), config.getGreatId(), config.getAppKey(), UrlConfig.getUrl());
        // Must follow the client assignment, because report drops events while reporter is null.
        reportInit();
    }

    /**
     * Reports initialization analytics data point.
     */
    public final void reportInit() {
        report(ReportCodes.CODE_1, null, null);
    }

    /**
     * Reports an error event to an analytics platform.
     *
     * @param e the Exception that occurred during the operation.
     */
    public void reportError(Exception e) {
        Map<String, Object> data = new HashMap<>();
        data.put("desc", e.getMessage());
        data.put("st", Log.getStackTraceString(e));
        report(ReportCodes.CODE_MINUS_110, data, null);
    }

    /**
     * Reports the event with the given code.
     *
     * @param code the event code to report
     */
    public void reportEvent(String code) {
        report(code, null, null);
    }

    /**
     * Reports an event with the given code and detail data.
     *
     * @param code The code of the event.
     * @param data A map of optional detail data to go with the event.
     */
    public void reportEventDetail(String code, Map<String, Object> data) {
        report(code, data, null);
    }

    /**
     * Reports an event through the log report client.
     *
     * @param code The event code to report.
     * @param detail A map of event details.
     * @param extra A map of extra data to report.
     */
    public void report(String code, Map<String, Object> detail, Map<String, Object> extra) {
        // The check flags a missing init, yet the null test below still skips the send so that an
        // event before init is dropped rather than throwing.
        Checks.check(reporter != null, "logReporter==null!!!");
        if (reporter != null) {
            reporter.report(code, detail, extra);
        }
    }

    /**
     * Reports an event carrying a result code.
     *
     * @param code The event code to report.
     * @param result The result code.
     */
    public void reportCode(String code, int result) {
        Map<String, Object> data = new HashMap<>();
        // Result is stored under "code" as an Integer, e.g. reportCode("5", 0) sends detail
        // {"code":0}.
        data.put("code", result);
        report(code, data, null);
    }

}
