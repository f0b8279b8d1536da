package maputil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {

    @Test
    public void durationIsMinutesAndSecondsOfTheHour() {
        assertEquals("2分5秒", TimeFormatter.formatDuration(125));
        assertEquals("2分5秒", TimeFormatter.formatDuration(3725));
        assertEquals("59分59秒", TimeFormatter.formatDuration(3599));
        assertEquals("0分0秒", TimeFormatter.formatDuration(-5));
    }
}
