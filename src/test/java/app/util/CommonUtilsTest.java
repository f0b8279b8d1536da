/*
 * Checks the CommonUtils helpers: size and decimal formatting, MD5, id generation, lenient number
 * conversion, package and string shortening, and stream reading. It also checks a per-name daily
 * counter kept in the store, and assertDebug and reportThrowable, whose behaviour depends on
 * whether the build is debuggable.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.tools.AppTools;
import com.didichuxing.omega.sdk.analysis.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void commonUtilsFormatsAndConverts() {
        // Under 1024 bytes is shown as whole bytes; 1536 / 1024 = 1.5 gives "1.50KB"; 2 * 1024 *
        // 1024 gives "2.00MB".
        assertEquals("1023B", CommonUtils.formatSize(1023));
        assertEquals("1.50KB", CommonUtils.formatSize(1536));
        assertEquals("2.00MB", CommonUtils.formatSize(2L * 1024 * 1024));
        // 2.675 is expected to round up at two places.
        assertEquals("2.68", CommonUtils.formatDouble(2.675));
        // The digest is upper-case hex; a null input gives null rather than throwing.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", CommonUtils.md5("abc"));
        assertNull(CommonUtils.md5(null));
        String id = CommonUtils.generateUuid();
        // 22 characters of letters, digits or hyphens.
        assertTrue(id, id.matches("[A-Za-z0-9-]{22}"));
        assertEquals(12L, CommonUtils.toLong("12"));
        // Text that is not a whole number gives 0 instead of throwing.
        assertEquals(0L, CommonUtils.toLong("12.5"));
        assertEquals(5, CommonUtils.toInt(5L));
        // 2^40 does not fit in an int, so the result is 0, not the truncated low bits.
        assertEquals(0, CommonUtils.toInt(1L << 40));
        // Each package segment is cut to its first letter, and the class name is kept whole.
        assertEquals("a.u.CommonUtils", CommonUtils.abbreviatePackage("app.util.CommonUtils"));
        // A string within the limit comes back unchanged.
        assertEquals("ab", CommonUtils.limitString("ab", 8));
        assertEquals("ab", CommonUtils.limitString("abcdefghij", 8));
    }

    @Test
    public void readStreamBytesKeepsWhatWasReadBeforeError() {
        // The data fills two buffers plus 3 bytes, and the last byte is not zero, so losing the
        // short final chunk would fail the comparison.
        byte[] data = new byte[Constants.bufferSize * 2 + 3];
        data[data.length - 1] = 9;
        assertArrayEquals(data, CommonUtils.readStreamBytes(new ByteArrayInputStream(data)));
        // The first bulk read gives 2 bytes and every later one throws. readStreamBytes must
        // return those 2 bytes instead of failing.
        InputStream failing = new InputStream() {
            int calls;
            @Override
            public int read() {
                return -1;
            }
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (calls++ > 0) throw new IOException("gone");
                b[off] = 'a';
                b[off + 1] = 'a';
                return 2;
            }
        };
        assertEquals("aa", new String(CommonUtils.readStreamBytes(failing)));
    }

    @Test
    public void dailyCountReachesLimitAndResetsOnNewDay() {
        // Must run before the store is used.
        CommonUtils.init(RuntimeEnvironment.getApplication());
        String name = "t5_upload";
        // With limit 2, counts 0 and 1 are under it and count 2 is not.
        assertTrue(CommonUtils.isUnderDailyLimit(name, 2));
        CommonUtils.incrementDailyCount(name);
        assertTrue(CommonUtils.isUnderDailyLimit(name, 2));
        CommonUtils.incrementDailyCount(name);
        assertFalse(CommonUtils.isUnderDailyLimit(name, 2));

        // The store keeps the current day under the name, and that day's count under the name
        // followed by the day.
        long day = CommonUtils.store.getLong(name);
        CommonUtils.store.putLong(name, day - 1); // stored day is yesterday
        // A count of 5 for yesterday would be over the limit if it were still being used.
        CommonUtils.store.putInt(name + (day - 1), 5);
        // A stored day that differs from today starts a new day: the check passes again. The next
        // increment moves the stored day to today, sets today's count to 1 and clears yesterday's
        // count to 0.
        assertTrue(CommonUtils.isUnderDailyLimit(name, 2));
        CommonUtils.incrementDailyCount(name);
        assertEquals(day, CommonUtils.store.getLong(name));
        assertEquals(1, CommonUtils.store.getInt(name + day));
        assertEquals(0, CommonUtils.store.getInt(name + (day - 1)));
    }

    @Test
    public void assertDebugAndReportThrowableFollowBuildMode() {
        CommonUtils.assertDebug("t", ""); // empty message ignored in any mode
        CommonUtils.reportThrowable("t", null, true);
        // The expected outcome depends on the build mode, so both branches are checked against it.
        boolean debug = AppTools.isDebuggable();
        try {
            CommonUtils.assertDebug("t", "bad state");
            assertFalse("debug build must throw", debug);
        } catch (RuntimeException e) {
            assertTrue(debug);
        }
        // Only the first report is tracked, with its tag cut to 22 characters. The one with a
        // false flag and the one without a message add nothing.
        if (!debug) {
            Tracker.tracked.clear();
            CommonUtils.reportThrowable("abcdefghijklmnopqrstuvwxyz", new IllegalStateException("x"), true);
            CommonUtils.reportThrowable("t", new IllegalStateException("y"), false);
            CommonUtils.reportThrowable("t", new IllegalStateException(), true);
            assertEquals(1, Tracker.tracked.size());
            assertTrue(Tracker.tracked.get(0).startsWith("abcdefghijklmnopqrstuv: "));
        }
        // A missing meta-data key gives an empty string, not null.
        assertEquals("", CommonUtils.getMetaData(RuntimeEnvironment.getApplication(), "t5.no.such.key"));
    }
}
