/*
 * Tests the terminate reports sent on the next start. One event carries the order ids and the last
 * kill time kept in RecoverStorage; the other gives the reason the previous run ended. Each test
 * logs in by writing a user id into the session preferences and turns the recover-report toggle
 * on. Events are counted by name before and after, since EventTracker keeps every event tracked so
 * far. Whether the last run was clean depends on an onDestroy call between two reportTerminate
 * calls, and a system exit reason comes from the ActivityManager shadow.
 */
package com.peltelin.driver.other.recoverreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.api.UserSession;
import com.didichuxing.apollo.sdk.ToggleStore;
import com.peltelin.driver.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RecoverReportManagerTest {

    static List<EventTracker.Event> events(String name) {
        return EventTracker.getInstance().getEvents().stream()
                .filter(e -> e.name.equals(name)).collect(Collectors.toList());
    }

    /**
     * commit writes synchronously, so the user id is visible to a report made on the very next
     * line.
     */
    static void login(String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences(UserSession.PREFS_NAME, 0).edit()
                .putString(UserSession.KEY_USER_ID, userId).commit();
    }

    @Before
    public void setUp() {
        login("u1");
        ToggleStore.put(RecoverReportApollo.TOGGLE_NAME, true);
    }

    @After
    public void tearDown() {
        ToggleStore.remove(RecoverReportApollo.TOGGLE_NAME);
    }

    @Test
    public void homeReportsTerminateWithStoredOidsOnlyWhenToggleOnAndLoggedIn() {
        RecoverStorage.INSTANCE.setOids("o1,o2");
        RecoverStorage.INSTANCE.setLastKillTimestamp(1_700_000_000L);
        int before = events("hh_driver_terminate_app_bt").size();

        Robolectric.buildActivity(MainActivity.class).setup();
        List<EventTracker.Event> tracked = events("hh_driver_terminate_app_bt");
        assertEquals(before + 1, tracked.size());
        EventTracker.Event event = tracked.get(tracked.size() - 1);
        assertEquals("o1,o2", event.params.get("oid"));
        assertEquals(1_700_000_000L, event.params.get("lastkill_timestamp"));
        // launch_timestamp is in seconds, so it is compared with the current time divided by 1000,
        // allowing a minute of drift.
        long launch = (Long) event.params.get("launch_timestamp");
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - launch) < 60);

        // Neither an empty user id nor a turned-off toggle may add a report, so the count stays at
        // the one from the home page.
        login("");
        RecoverReportManager.reportTerminate();
        login("u1");
        ToggleStore.put(RecoverReportApollo.TOGGLE_NAME, false);
        RecoverReportManager.reportTerminate();
        assertEquals(before + 1, events("hh_driver_terminate_app_bt").size());
    }

    @Test
    public void terminateReasonTellsUncleanRunsAndNewSystemExitsOnce() {
        String name = "hh_driver_terminate_reason_bt";
        // This first call only sets up the state for the next one; its own output is excluded by
        // taking the count afterwards.
        RecoverReportManager.reportTerminate();
        int before = events(name).size();
        RecoverReportManager.reportTerminate(); // the previous run never reached onDestroy
        assertEquals(before + 1, events(name).size());
        // clean_exit is 0 because no onDestroy ran between the two calls.
        assertEquals(0, events(name).get(before).params.get("clean_exit"));

        RecoverReportManager.onDestroy();
        RecoverReportManager.reportTerminate(); // clean exit, no system reason: nothing
        assertEquals(before + 1, events(name).size());

        ActivityManager am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        // A low-memory exit is added, then two full onDestroy and report rounds follow. Only the
        // first round reports it, so one exit is told once, and clean_exit is 1 because onDestroy
        // ran first.
        shadowOf(am).addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setReason(ApplicationExitInfo.REASON_LOW_MEMORY).setTimestamp(5_000L).build());
        for (int i = 0; i < 2; i++) {
            RecoverReportManager.onDestroy();
            RecoverReportManager.reportTerminate();
        }
        assertEquals(before + 2, events(name).size());
        EventTracker.Event exit = events(name).get(before + 1);
        assertEquals(ApplicationExitInfo.REASON_LOW_MEMORY, exit.params.get("exit_reason"));
        assertEquals(1, exit.params.get("clean_exit"));
    }
}
