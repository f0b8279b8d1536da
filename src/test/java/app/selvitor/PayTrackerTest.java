/*
 * Checks that PayTracker sends a named event with its parameters to the event recorder and drops
 * an event with an empty name. It also checks that putFlag stores true as 1.
 */
package app.selvitor;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTrackerTest {

    @Test
    public void trackSendsTheNamedEventWithItsParamsAndDropsANamelessOne() {
        // Counting from the current size keeps the test independent of events recorded by earlier
        // tests.
        int before = Omega.getEvents().size();
        PayTracker.getTracker().track("", Collections.<String, Object>singletonMap("a", 1));
        PayTracker.getTracker().track("pay_result_sw", Collections.<String, Object>singletonMap("pmn", "wx"));

        List<Omega.Event> events = Omega.getEvents();
        // Only the named event was added, so the one with an empty name was dropped.
        assertEquals(before + 1, events.size());
        Omega.Event event = events.get(events.size() - 1);
        assertEquals("pay_result_sw", event.name);
        assertEquals("wx", event.params.get("pmn"));
        assertEquals(1, PayTracker.getTracker().createEvent("e").putFlag("ok", true).params.get("ok"));
    }
}
