/*
 * Checks the tracking events two helpers emit, reading back the newest event from the shared
 * EventTracker after each call.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.sdk.business.api.EventTracker;
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantOmegaUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvaluateUtilTest {

    /**
     * Assumes at least one event has been tracked; an empty list makes the index -1 and throws.
     */
    static EventTracker.Event last() {
        List<EventTracker.Event> events = EventTracker.getInstance().getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void servingEventsCarryTheOptionStateAndTheOrder() {
        EvaluateUtil.setOptionState(1);
        assertEquals(1, last().params.get("state"));
        // A negative option state is not passed through: -3 is reported as 0.
        EvaluateUtil.setOptionState(-3);
        assertEquals(0, last().params.get("state"));

        VoiceAssistantOmegaUtil.trackOrderCardSwitch("o1");
        assertEquals("hh_voice_assistant_card_sw", last().name);
        assertEquals("o1", last().params.get("order_id"));
        // A null order id leaves the order_id key out of the event rather than tracking a null
        // value.
        VoiceAssistantOmegaUtil.trackOrderCardSwitch(null);
        assertFalse(last().params.containsKey("order_id"));
    }
}
