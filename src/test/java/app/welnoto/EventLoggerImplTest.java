/*
 * Checks that EventLoggerImpl sends events through Tracker2's uploader as LoggerParam entries
 * tagged with the page. Each entry carries the logger's biz code, session id and extra, with the
 * event detail as JSON and one seqId shared across the flow.
 */
package app.welnoto;

import static org.junit.Assert.assertEquals;

import com.didichuxing.dfbasesdk.logupload.LoggerParam;
import com.didichuxing.dfbasesdk.logupload2.LogUploader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.tracker.Tracker2;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerImplTest {

    @Test
    public void eventsGoToTheTrackerAsJsonDetailUnderTheFlowsIds() throws Exception {
        // Must run before the logger is built.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EventLoggerImpl logger = new EventLoggerImpl("biz", "tok", "s1", "{}", "appeal_page");
        logger.reportStart();
        logger.logEvent("submit", Collections.<String, Object>singletonMap("count", 2));
        logger.logErrorCode("fail", 7);
        // Flushes queued events so the uploader holds them before they are read.
        logger.flush();

        List<LogUploader.Entry> sent = Tracker2.getInstance().uploader.getEntries();
        // The last two entries are submit and fail; entries written earlier, such as
        // reportStart's, come before them.
        LoggerParam submit = (LoggerParam) sent.get(sent.size() - 2).bean;
        assertEquals("appeal_page", sent.get(sent.size() - 2).tag);
        assertEquals("submit", submit.eventId);
        assertEquals(2, new JSONObject(submit.eventDetail).getInt("count"));
        assertEquals("{}", submit.extra);
        assertEquals("s1", submit.sessionId);
        assertEquals("biz", submit.bizCode);
        LoggerParam fail = (LoggerParam) sent.get(sent.size() - 1).bean;
        // The error code goes into the detail under "code".
        assertEquals(7, new JSONObject(fail.eventDetail).getInt("code"));
        // Both events belong to the same flow, so they carry the same seqId.
        assertEquals(submit.seqId, fail.seqId);
    }
}
