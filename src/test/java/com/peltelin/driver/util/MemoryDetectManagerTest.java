/*
 * Drives the memory-report timer through MainActivity's startup using Robolectric's paused main
 * looper. It advances virtual time and counts memory-state events in the tracker's log. The toggle
 * is read each time the timer is started, so turning it off and starting again stops reporting.
 * The finally block restores the toggle and cancels the timer so no callbacks run in later tests.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.EventTracker;
import com.didichuxing.apollo.sdk.ToggleStore;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MemoryDetectManagerTest {
    static final String TOGGLE = "hhdriver_memory_detect_toggle";

    /**
     * Filters by event name, so other events logged during activity setup don't change the counts.
     */
    static List<EventTracker.Event> memoryEvents() {
        return EventTracker.getInstance().getEvents().stream()
                .filter(e -> e.name.equals("tech_hh_app_memory_state_bt")).collect(Collectors.toList());
    }

    /**
     * Advances the paused main looper's clock and runs any posted callbacks that fall due, without
     * real waiting.
     */
    static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startTimerReportsMemoryEveryMinuteWhileToggleIsOn() {
        ToggleStore.put(TOGGLE, true);
        try {
            // Counts are compared against this baseline because events recorded before this point
            // remain in the log.
            int before = memoryEvents().size();
            Robolectric.buildActivity(MainActivity.class).setup();
            // 59 seconds produce nothing, and 2 more (61 in total) produce exactly one report, so
            // the first report fires at 60 seconds.
            idleSeconds(59);
            assertEquals(before, memoryEvents().size());
            idleSeconds(2);
            List<EventTracker.Event> events = memoryEvents();
            assertEquals(before + 1, events.size());
            EventTracker.Event event = events.get(events.size() - 1);
            assertEquals(MainActivity.class.getCanonicalName(), event.params.get("current_page_name"));
            assertTrue(event.params.get("avail_mem") instanceof Double);

            // A second start replaces the running timer rather than adding one.
            MemoryDetectManager.startTimer();
            idleSeconds(61);
            // One report in the next 61 seconds shows that only one timer is running.
            assertEquals(before + 2, memoryEvents().size());

            // Toggle off: a start only cancels the running timer.
            ToggleStore.put(TOGGLE, false);
            MemoryDetectManager.startTimer();
            idleSeconds(180);
            assertEquals(before + 2, memoryEvents().size());
        } finally {
            ToggleStore.remove(TOGGLE);
            MemoryDetectManager.cancelTimer();
        }
    }
}
