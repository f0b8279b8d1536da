/*
 * Checks that AudioProcessModule guards its performStart and performStop hooks with a started
 * flag, and records each hook call in calls. A start whose hook returns false leaves the module
 * stopped. Repeated start or stop calls reach the hook only once, and notifyError hands its code
 * to the listener.
 */
package audio.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioProcessModuleTest {

    final List<String> calls = new ArrayList<>();
    /**
     * Controls what performStart returns; false makes the first start fail.
     */
    boolean starts = false;

    final AudioProcessModule module = new AudioProcessModule() {
        @Override
        public boolean performStart() {
            calls.add("start");
            return starts;
        }

        @Override
        public void performStop() {
            calls.add("stop");
        }
    };

    @Test
    public void startsAndStopsOnceEachAndAFailedStartLeavesItStopped() {
        module.start();
        assertFalse(module.isStarted());
        module.stop();
        starts = true;
        module.start();
        module.start();
        assertTrue(module.isStarted());
        module.stop();
        module.stop();
        assertFalse(module.isStarted());
        module.setListener(code -> calls.add("error " + code));
        module.notifyError(7);
        // The stop after the failed start adds nothing, and neither do the second start or the
        // second stop, so the list holds only two starts and one stop.
        assertEquals(List.of("start", "start", "stop", "error 7"), calls);
    }
}
