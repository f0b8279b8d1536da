/*
 * Checks the lines a CacheLogger named "net" writes under the tag "Rabbit/Carrot_Log". Each line
 * gets a fixed prefix plus the name, logFormatted logs at WARN, info at INFO, and
 * errorWithException at ERROR with the exception appended.
 */
package app.logging2;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheLoggerTest {

    @Test
    public void cacheLoggerPrefixesTagAndFillsPlaceholders() {
        // ShadowLog keeps earlier entries, so it is cleared to make the first captured line this
        // test's.
        ShadowLog.clear();
        Logger log = CacheLogger.create("net");
        // The single argument "X" fills both {} placeholders, and this line carries an extra space
        // after the prefix.
        log.logFormatted("a {} b {}", "X");
        log.info("hello");
        // The exception is appended after "Exception:" in its toString form, class name and
        // message.
        log.errorWithException("boom", new IllegalStateException("bad"));
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("Rabbit/Carrot_Log")) lines.add(i.type + ":" + i.msg);
        assertEquals(Log.WARN + ":视频缓存-net  a X b X", lines.get(0));
        assertEquals(Log.INFO + ":视频缓存-net hello", lines.get(1));
        assertEquals(Log.ERROR + ":视频缓存-net boom Exception:java.lang.IllegalStateException: bad", lines.get(2));
    }
}
