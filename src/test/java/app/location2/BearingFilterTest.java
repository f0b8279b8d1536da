/*
 * BearingFilter.averageWindow1 keeps static state. A call after a long gap resets the window and
 * returns true with the input as the output. Later calls collect samples and return false until
 * the window fills, then publish the element-wise mean in filteredValue1.
 */
package app.location2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BearingFilterTest {

    @Test
    public void meanOfTheWindowAndResetAfterAGap() {
        // lastTime1 is static, so zeroing it makes the first call see a gap whatever earlier tests
        // left behind.
        BearingFilter.lastTime1 = 0;
        assertTrue(BearingFilter.averageWindow1(new float[]{9, 9, 9}, 10_000));
        assertFalse(BearingFilter.averageWindow1(new float[]{1, 2, 3}, 10_020));
        // The window holds the two samples since the reset, {1,2,3} and {3,4,5}, whose mean is
        // {2,3,4}; the reset sample of nines is not part of it.
        assertTrue(BearingFilter.averageWindow1(new float[]{3, 4, 5}, 10_040));
        assertArrayEquals(new float[]{2, 3, 4}, BearingFilter.filteredValue1, 0f);

        float[] late = {7, 7, 7};
        // A gap of almost 2 s resets the filter again, so the output equals this input.
        assertTrue(BearingFilter.averageWindow1(late, 12_000));
        assertArrayEquals(late, BearingFilter.filteredValue1, 0f);
    }
}
