/*
 * Checks that Stopwatch reads zero before stop, and after stop reads the milliseconds since it was
 * created.
 */
package util.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StopwatchTest {

    @Test
    public void stopRecordsElapsedMillisSinceCreation() throws Exception {
        Stopwatch sw = new Stopwatch("t");
        assertEquals(0, sw.getElapsed());
        Thread.sleep(30);
        sw.stop();
        // The upper bound rejects values far above the 30 ms sleep, such as one counted in a finer
        // unit.
        assertTrue(sw.getElapsed() >= 30 && sw.getElapsed() < 10_000);
    }
}
