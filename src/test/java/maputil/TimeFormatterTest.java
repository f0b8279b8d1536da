/*
 * TimeFormatter.formatDuration writes seconds as total minutes plus the seconds left over, and
 * never splits out hours.
 */
package maputil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {

    @Test
    public void durationIsTotalMinutesAndSeconds() {
        assertEquals("2 min 5 s", TimeFormatter.formatDuration(125));
        // 3725 s is shown as 62 min 5 s, not as hours.
        assertEquals("62 min 5 s", TimeFormatter.formatDuration(3725));
        assertEquals("59 min 59 s", TimeFormatter.formatDuration(3599));
        // A negative input is clamped to zero.
        assertEquals("0 min 0 s", TimeFormatter.formatDuration(-5));
    }
}
