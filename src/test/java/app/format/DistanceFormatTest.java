/*
 * Pins formatDistance: 25 or less, negatives included, gives an empty string, and 26 to 999 gets a
 * whole-metre suffix. From 1000 up it uses a kilometre suffix with at most one decimal, and a zero
 * decimal is dropped, so 1010 gives 1 and 2400 gives 2.4.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DistanceFormatTest {

    @Test
    public void formatDistanceHidesShortShowsMetresThenKilometres() {
        assertEquals("", DistanceFormat.formatDistance(25));
        assertEquals("", DistanceFormat.formatDistance(-5));
        assertEquals("26米", DistanceFormat.formatDistance(26));
        assertEquals("999米", DistanceFormat.formatDistance(999));
        assertEquals("1公里", DistanceFormat.formatDistance(1000));
        assertEquals("1公里", DistanceFormat.formatDistance(1010));
        assertEquals("2.4公里", DistanceFormat.formatDistance(2400));
    }
}
