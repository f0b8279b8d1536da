/*
 * Tests that FileLogger.init starts a background handler thread and that logGsui queues lines for
 * it. Each line goes into a daily text file in a .WL directory on external storage. The file name
 * joins the log prefix, filePrefix and a date stamp. The test runs the worker's queue by idling
 * its looper and always resets the static prefix and worker afterwards.
 */
package app.filelog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest {

    @Test
    public void fileLoggerAppendsTimedLinesToDailyFileInAppProcess() throws Exception {
        FileLogger.init(RuntimeEnvironment.getApplication());
        // The worker handler and its thread are held in static references. Idling the handler's
        // looper later runs the queued writes on this thread.
        Handler worker = FileLogger.handlerRef.get();
        assertTrue(FileLogger.handlerThreadRef.get().isAlive());
        File dir = new File(Environment.getExternalStorageDirectory(), ".WL");
        String day = FileLogger.dateStamp(System.currentTimeMillis());
        // The expected name is the log prefix, then filePrefix, then today's date stamp, then
        // .txt.
        File file = new File(dir, "t5" + FileLogger.filePrefix + day + ".txt");

        try {
            FileLogger.setLogPrefix("t5");
            // External storage is reported as mounted before logging, since the log file lives
            // there.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            FileLogger.logGsui("first");
            FileLogger.logGsui("second");
            shadowOf(worker.getLooper()).idle();
            List<String> lines = Files.readAllLines(file.toPath());
            // Each line carries the id of the thread that called logGsui, not the worker's, after
            // the HH:mm:ss time.
            long tid = Thread.currentThread().getId();
            // The worker's own start line may come first.
            lines = lines.subList(Math.max(0, lines.size() - 2), lines.size());
            assertEquals(2, lines.size());
            assertTrue(lines.get(0), lines.get(0).matches("\\d\\d:\\d\\d:\\d\\d-" + tid + " first"));
            assertTrue(lines.get(1), lines.get(1).endsWith("-" + tid + " second"));
        } finally {
            // The prefix and the worker are static, so they are reset even when an assert fails,
            // or later tests would log to t5 files on a stale thread.
            FileLogger.setLogPrefix("");
            FileLogger.release();
        }
    }
}
