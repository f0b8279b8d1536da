/*
 * One shared event queue guarded by the instance lock. start must run before flush can send
 * anything: it builds the uploader only on its first call, keeping that first context, while every
 * call replaces the session and the extra parameter. Events take the page tag that is set when
 * flush runs, not the one set when they were added.
 */
package app.tracker;

import android.content.Context;

import com.didichuxing.dfbasesdk.logupload.LoggerParam;
import com.didichuxing.dfbasesdk.logupload2.LogUploader;

import java.util.ArrayList;
import java.util.List;

/**
 * The event log of one flow: events wait until flush hands them, tagged with the page, to the log
 * uploader that start made. Events logged without a session get the tracker's session.
 */
public final class Tracker2 {

    public static final Tracker2 INSTANCE = new Tracker2();

    public final List<LoggerParam> pending = new ArrayList<>();
    public LogUploader uploader;
    public String pageTag;
    public String sessionId;
    public String extraParam;

    public static Tracker2 getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Context context, String sessionId, String extraParam) {
        this.sessionId = sessionId;
        this.extraParam = extraParam;
        if (uploader == null) {
            uploader = new LogUploader(context);
        }
    }

    public synchronized void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public synchronized void addLog(LoggerParam param) {
        if (param.sessionId == null) {
            // Stamped at add time: an event added under session A keeps A even when
            // setSessionId(B) runs before flush.
            param.sessionId = sessionId;
        }
        pending.add(param);
    }

    /** Hands the waiting events to the uploader; before start they keep waiting. */
    public synchronized void flush() {
        if (uploader == null) {
            return;
        }
        for (LoggerParam param : pending) {
            uploader.logWithTag(param, pageTag, null);
        }
        pending.clear();
    }
}
