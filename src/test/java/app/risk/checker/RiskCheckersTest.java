/*
 * Feeds synthetic location fixes to the risk checkers and collects their CheckResult callbacks.
 * AccelerationChecker must report one ACCELERATION result for a fast, sustained rise in speed and
 * nothing for a slow one. JoltChecker and JoltSpeedChecker each get city warn points through
 * updateData and must alert once when fixes come near a point. SensorDataForwarder must pass fixes
 * to JoltManager's client only while one is set. Checkers do their work on a worker, so tests wait
 * with drain, and the @After hook clears the static client.
 */
package app.risk.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.CheckResult;
import com.didichuxing.tracklib.checker.Checker;
import com.didichuxing.tracklib.checker.DetectResultCallback;
import com.didichuxing.tracklib.model.Location;
import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jolt.JoltManager;
import joltmodel.GpsData;

@RunWith(RobolectricTestRunner.class)
public class RiskCheckersTest {

    /**
     * The callback runs on the checkers' worker thread while the test reads the list on its own
     * thread, so the list is synchronized.
     */
    private final List<CheckResult> results = Collections.synchronizedList(new ArrayList<CheckResult>());
    private final DetectResultCallback<Location> callback = new DetectResultCallback<Location>() {
        @Override
        public void onDetectResult(Checker<Location> checker, CheckResult result) {
            results.add(result);
        }
    };

    @After
    public void clearClient() {
        JoltManager.joltClient = null;
    }

    /**
     * Builds a fix with accuracy fixed at 5 and bearing at 90; the forwarder test checks that the
     * bearing carries through.
     */
    private static Location at(double lat, double lng, float speed, long time) {
        return new Location(lat, lng, speed, 5f, 90f, time);
    }

    /** Waits until the checkers' worker has run everything queued so far. */
    private static void drain(Checker<Location> checker) throws InterruptedException {
        // Fails the test if the worker has not reached the latch within five seconds, instead of
        // letting it hang.
        final CountDownLatch latch = new CountDownLatch(1);
        ((com.didichuxing.tracklib.checker.BaseChecker<Location>) checker).execute(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void sustainedAccelerationIsReportedOnceWhenTheRiseEnds() throws InterruptedException {
        AccelerationChecker checker = new AccelerationChecker(null, callback);
        // Timestamps start six seconds back and are one second apart, so no fix lies in the
        // future.
        long t = System.currentTimeMillis() - 6000;
        // Speed rises by 3 each second from 0 to 12 and then holds; the flat last sample ends the
        // rise.
        float[] speeds = {0f, 3f, 6f, 9f, 12f, 12f};
        for (int i = 0; i < speeds.length; i++) {
            checker.onData(at(30, 120, speeds[i], t + i * 1000L));
        }
        drain(checker);
        assertEquals(1, results.size());
        assertEquals(RiskBehavior.ACCELERATION, results.get(0).behavior);
        // The report carries the five fixes of the rise, 0, 3, 6, 9 and 12, but not the flat
        // sample that ended it.
        assertEquals(5, results.get(0).data.size());

        // The next step down starts no second check of the span already reported.
        checker.onData(at(30, 120, 11f, t + 6000L));
        drain(checker);
        assertEquals(1, results.size());
    }

    @Test
    public void slowRiseIsNotReported() throws InterruptedException {
        AccelerationChecker checker = new AccelerationChecker(null, callback);
        long t = System.currentTimeMillis() - 6000;
        // Speed climbs only 1 per second, and the test expects that to be too slow to count as
        // acceleration.
        float[] speeds = {10f, 11f, 12f, 13f, 13f};
        for (int i = 0; i < speeds.length; i++) {
            checker.onData(at(30, 120, speeds[i], t + i * 1000L));
        }
        drain(checker);
        assertTrue(results.isEmpty());
    }

    @Test
    public void joltCheckersAlertOnceAtAWarnPointOfTheCityData() throws InterruptedException {
        // One warn point at 30, 120 with radius 30 and warn type 7, filed under a single grid key.
        DrivingWarnData bump = new DrivingWarnData();
        bump.latitude = 30.0;
        bump.longitude = 120.0;
        bump.radius = 30;
        bump.warnType = 7;
        Map<String, List<DrivingWarnData>> data = Collections.singletonMap("grid", Collections.singletonList(bump));
        JoltChecker jolt = new JoltChecker(callback);
        JoltSpeedChecker joltSpeed = new JoltSpeedChecker(callback);
        // Both checkers get city id 1 and data version "v3", and the result must carry these back.
        jolt.updateData(1, "v3", data);
        joltSpeed.updateData(1, "v3", data);

        long t = System.currentTimeMillis();
        for (Checker<Location> checker : new Checker[]{jolt, joltSpeed}) {
            // The first fix is 0.01 degree of latitude away, about 1.1 km, while the next two lie
            // within about 11 m of the point.
            checker.onData(at(30.01, 120.0, 8f, t));
            checker.onData(at(30.0001, 120.0, 8f, t + 1000));
            checker.onData(at(30.0, 120.0001, 8f, t + 2000));
        }
        // Only jolt is drained, and the test expects joltSpeed's result to be in by then as well.
        drain(jolt);

        // Each checker alerts once, even though two fixes lie near the point: one result each, two
        // in all.
        assertEquals(2, results.size());
        CheckResult result = results.get(0);
        assertEquals(RiskBehavior.JOLT, result.behavior);
        assertEquals(7, result.warnType);
        assertEquals("v3", result.dataVersion);
        assertEquals(1, result.cityId);
        assertEquals(30.0, result.alertGeo.latitude, 1e-9);
    }

    @Test
    public void forwarderHandsEachFixToTheJoltClient() {
        final List<GpsData> got = new ArrayList<>();
        SensorDataForwarder forwarder = new SensorDataForwarder();
        forwarder.onData(at(30, 120, 5f, 1000));
        // The client is set only after the first fix, so that fix is not forwarded and exactly one
        // GpsData arrives.
        JoltManager.joltClient = got::add;
        forwarder.onData(at(30, 120, 6.5f, 2000));

        assertEquals(1, got.size());
        assertEquals(6.5f, got.get(0).speed, 0f);
        assertEquals(90f, got.get(0).bearing, 0f);
        assertEquals(2000L, got.get(0).timeStamp);
        assertTrue(forwarder.isSceneSupported(2));
    }
}
