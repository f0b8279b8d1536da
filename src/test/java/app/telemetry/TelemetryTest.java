/*
 * Tests the telemetry reporters, each gated by a toggle and a sample value. CrashMonitorReporter
 * sends a crash only when the upload toggle samples it. LocationOmegaReporter counts fixes with
 * their gaps and reports once an interval has passed. SampleGate turns a sample value into yes or
 * no. MemoryCollector collects during a trip inside a time window that restarts for a new order.
 * All of this state is static, so the @After hook clears toggles and resets cached samples,
 * timings and order fields, and no test inherits another's setup.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.didichuxing.apollo.sdk.ToggleStore;
import com.didichuxing.omega.sdk.Omega;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import order.OrderState;

@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {

    @After
    public void reset() {
        ToggleStore.clear();
        // Resetting to UNSET makes the next report read the sample from the toggle store again.
        CrashMonitorReporter.cachedSample = CrashMonitorReporter.UNSET;
        MemoryCollector.uploadSample = MemoryCollector.UNSET;
        MemoryCollector.sampleTimeMs = MemoryCollector.maxCollectTimeMs = MemoryCollector.startDelayMs = -1;
        MemoryCollector.lastCollectTime = MemoryCollector.orderStartTime = 0;
        MemoryCollector.lastOrderId = "";
        OrderState.orderId = "";
        OrderState.driverState = 0;
    }

    /**
     * Filters the recorded events by name; tests compare against a count taken first, so events
     * from other tests do not matter.
     */
    private static List<Omega.Event> events(String name) {
        List<Omega.Event> found = new ArrayList<>();
        for (Omega.Event e : Omega.getEvents()) {
            if (name.equals(e.name)) {
                found.add(e);
            }
        }
        return found;
    }

    /**
     * Builds toggle params with a "sample" entry; 1000 opens the gate and 0 closes it, as the
     * SampleGate test shows.
     */
    private static Map<String, Object> sample(int sample) {
        Map<String, Object> params = new HashMap<>();
        params.put("sample", sample);
        return params;
    }

    @Test
    public void crashIsReportedWithTheModelOnlyWhileTheToggleSamplesIt() {
        int before = events(CrashMonitorReporter.EVENT_NAME).size();
        CrashMonitorReporter.reportCrash(CrashMonitorReporter.ESKF_THREAD_NAME, "sigsegv");
        // With no toggle set, the crash is not sent.
        assertEquals(before, events(CrashMonitorReporter.EVENT_NAME).size());

        // The first call may have cached a sample, so it is cleared to make the next call read the
        // toggle set on the following line.
        CrashMonitorReporter.cachedSample = CrashMonitorReporter.UNSET;
        ToggleStore.put(CrashMonitorReporter.UPLOAD_CONTROL_TOGGLE, true, sample(1000));
        CrashMonitorReporter.reportCrash(CrashMonitorReporter.ESKF_THREAD_NAME, "sigsegv");

        List<Omega.Event> sent = events(CrashMonitorReporter.EVENT_NAME);
        assertEquals(before + 1, sent.size());
        Map<String, Object> params = sent.get(sent.size() - 1).params;
        assertEquals("sigsegv", params.get(CrashMonitorReporter.ESKF_THREAD_NAME));
        // The params also carry the device model, read from Build.MODEL.
        assertEquals(Build.MODEL, params.get("device_model"));
    }

    @Test
    public void locationFixesAreCountedWithTheirGapsAndReportedEveryFifteenMinutes() {
        ToggleStore.put(app.location2.ConfigKeys.OMEGA_UPLOAD_KEY, true);
        OrderState.orderId = "o7";
        LocationOmegaReporter.resetState();
        LocationOmegaReporter.resetCounters();
        int before = events(LocationOmegaReporter.EVENT_NAME).size();

        // The gaps are 1000, 2000, 896000 and 2000 ms; only the last fix is more than 900000 ms
        // after the first (901000), so it alone triggers the report.
        long[] times = {1_000_000, 1_001_000, 1_003_000, 1_899_000, 1_901_000};
        for (long ts : times) {
            LocationOmegaReporter.onLocationReceived(new com.didi.vdr.entity.DidiVDRLocation(ts));
        }

        List<Omega.Event> sent = events(LocationOmegaReporter.EVENT_NAME);
        assertEquals(before + 1, sent.size());
        Map<String, Object> report = sent.get(sent.size() - 1).params;
        assertEquals(5, report.get("loc_total_count"));
        assertEquals("o7", report.get("order_id"));
        // The entry "1001000=2000" records the 2000 ms gap between the fixes at 1_001_000 and
        // 1_003_000, keyed by the earlier one.
        assertTrue(((String) report.get("delay_info_array")).contains("1001000=2000"));
        // After reporting, the count starts again from zero and the upload time moves to the fix
        // that triggered the report.
        assertEquals(0, LocationOmegaReporter.locCount);
        assertEquals(1_901_000L, LocationOmegaReporter.lastUploadTime);
    }

    @Test
    public void sampleGateIsClosedAtZeroAndOpenAtAThousand() {
        assertFalse(SampleGate.isSampled(0));
        assertTrue(SampleGate.isSampled(1000));
    }

    @Test
    public void memoryIsCollectedOnTripInsideTheWindowAndTheWindowRestartsForANewOrder() {
        Map<String, Object> params = new HashMap<>();
        // Collection settings: sample every 1000 ms, for at most 10000 ms, starting 2000 ms after
        // the order's first timestamp.
        params.put(MemoryCollector.SAMPLE_TIME_KEY, 1000);
        params.put(MemoryCollector.MAX_COLLECT_TIME_KEY, 10000);
        params.put(MemoryCollector.START_DELAY_KEY, 2000);
        ToggleStore.put(MemoryCollector.PARAMS_CONFIG, true, params);
        ToggleStore.put(MemoryCollector.UPLOAD_CONTROL_TOGGLE, true, sample(1000));
        // The params are read from the toggles set just above, so this call must follow them.
        MemoryCollector.applyCollectParams();
        OrderState.driverState = 4;
        OrderState.orderId = "o1";
        int before = events(MemoryCollector.EVENT_NAME).size();

        // 100_000 starts the window for order o1; 101_000 is only 1000 ms in, before the 2000 ms
        // start delay, so nothing is collected.
        MemoryCollector.onTimestamp(100_000);
        MemoryCollector.onTimestamp(101_000);
        // The same order id in another String object keeps the window going.
        OrderState.orderId = new String("o1");
        // 103_000 is 3000 ms into the window, past the delay and inside the 10000 ms maximum, so
        // one report is sent.
        MemoryCollector.onTimestamp(103_000);

        List<Omega.Event> sent = events(MemoryCollector.EVENT_NAME);
        assertEquals(before + 1, sent.size());
        Map<String, Object> report = sent.get(sent.size() - 1).params;
        assertEquals(103_000L, report.get("gps_time_stamps"));
        assertEquals("o1", report.get("o_id"));
        assertTrue((Double) report.get("ad_app_mem_vm_heap_limit") > 0);

        OrderState.orderId = "o2";
        MemoryCollector.onTimestamp(105_000);
        // A different order id restarts the window at 105_000; that time is inside the new start
        // delay, so nothing new is sent.
        assertEquals(105_000L, MemoryCollector.orderStartTime);
        assertEquals(before + 1, events(MemoryCollector.EVENT_NAME).size());
    }
}
