/*
 * Checks that LogReporter sends events only after init. An event reported beforehand is dropped.
 * Init itself queues a CODE_1 entry carrying the config's token and id, an empty JSON detail and
 * an "Android/" user agent. reportError queues a CODE_MINUS_110 entry whose JSON detail holds the
 * exception message under "desc" and the stack trace under "st". The entries are read back from
 * the nested uploader, whose server URL must be UrlConfig's.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.greatwall.frame.report.LogReportParams;
import com.didichuxing.dfbasesdk.logupload2.LogUploader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import config.UrlConfig;
import options.LogReportConfig;

@RunWith(RobolectricTestRunner.class)
public class LogReporterTest {

    @Test
    public void initSendsTheInitEventAndAnErrorCarriesItsTextAndStackInTheDetail() throws Exception {
        LogReporter reporter = new LogReporter();
        // This event is reported before init, so the test expects it to be absent from the two
        // entries counted below.
        reporter.reportEvent(ReportCodes.CODE_5);

        reporter.init(RuntimeEnvironment.getApplication(), new LogReportConfig("tok", "g1", "key"));
        reporter.reportError(new IllegalStateException("camera lost"));

        // Reaches through the nested reporter fields to the uploader that holds the queued entries
        // and the server URL.
        List<LogUploader.Entry> sent = reporter.reporter.reporter.getEntries();
        assertEquals(UrlConfig.getUrl(), reporter.reporter.reporter.getServerUrl());
        assertEquals(2, sent.size());
        LogReportParams init = (LogReportParams) sent.get(0).bean;
        assertEquals(ReportCodes.CODE_1, init.eventId);
        assertEquals("tok", init.token);
        assertEquals("g1", init.greatId);
        assertEquals("{}", init.eventDetail);
        assertTrue(init.userAgent.startsWith("Android/"));

        LogReportParams error = (LogReportParams) sent.get(1).bean;
        assertEquals(ReportCodes.CODE_MINUS_110, error.eventId);
        JSONObject detail = new JSONObject(error.eventDetail);
        assertEquals("camera lost", detail.getString("desc"));
        // The stack trace text includes the exception class name, which is enough to show it was
        // captured.
        assertTrue(detail.getString("st").contains("IllegalStateException"));
    }
}
