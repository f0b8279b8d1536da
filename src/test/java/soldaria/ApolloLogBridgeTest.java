/*
 * Checks that ApolloLogBridge turns ApolloLog and ApolloErrorLog entries into events on the shared
 * EventTracker. These events are named apollo_log and apollo_error and carry the log's values as
 * params. An error log with a null value is dropped, which the test proves by comparing the event
 * count before and after.
 */
package soldaria;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.EventTracker;
import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApolloLogBridgeTest {

    /**
     * The tracker keeps every event added so far, so the latest one is at the end.
     */
    private static EventTracker.Event last() {
        List<EventTracker.Event> events = EventTracker.getInstance().getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void logAndLogErrorForwardToEventTracker() {
        ApolloLogBridge.log(new ApolloLog(Collections.singletonMap("toggle", "on")));
        assertEquals("apollo_log", last().name);
        assertEquals("on", last().params.get("toggle"));

        ApolloLogBridge.logError(new ApolloErrorLog("err", 3));
        assertEquals("apollo_error", last().name);
        // The error log's name becomes the param key, and its code, 3, becomes the value.
        assertEquals(3, last().params.get("err"));

        int before = EventTracker.getInstance().getEvents().size();
        ApolloLogBridge.logError(new ApolloErrorLog("err", null));
        // An unchanged count means that no event was added for the null value.
        assertEquals(before, EventTracker.getInstance().getEvents().size());
    }
}
