/*
 * Covers the tracker's data holders. BoundedBuffer hands evicted items to a listener. TimedCache
 * keeps timestamped items inside a time window with a minimum spacing. DriverInfo derives ids from
 * an ITrackerContext and saves country and coordinate to preferences in encoded form.
 * GlobalConfig's static gateway, headers, key and secret are set from env and tracker contexts.
 * Stamp and the driver and env factories build minimal inputs. GlobalConfig's state is static, so
 * its test puts the gateway URL back to the default at the end.
 */
package app.safety.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.tracklib.model.TimeStampData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TrackerDataTest {

    /**
     * A minimal TimeStampData whose timestamp is fixed when it is built.
     */
    static final class Stamp implements TimeStampData {
        final long time;

        Stamp(long time) {
            this.time = time;
        }

        @Override
        public long getTimeStamp() {
            return time;
        }
    }

    /**
     * Builds a tracker context with token "tok", country "CN" and coordinate "wgs84"; its app
     * secret is null, and the config test checks how that is stored.
     */
    static ITrackerContext driver(final String id, final AppSource source, final int bizType, final String key) {
        return new ITrackerContext() {
            public String getToken() { return "tok"; }
            public String getDriverId() { return id; }
            public int getBizType() { return bizType; }
            public int getDataSourceType() { return 2; }
            public Country getCountry() { return new Country("CN"); }
            public GPSCoordinate getGPSCoordinate() { return new GPSCoordinate("wgs84"); }
            public AppSource getAppSource() { return source; }
            public String getAppKey() { return key; }
            public String getAppSecret() { return null; }
        };
    }

    @Test
    public void boundedBufferEvictsTheOldestToTheListenerAndDrainsInOrderAndHoldsOneAtCapacityZero() {
        final List<Integer> evicted = new ArrayList<>();
        BoundedBuffer<Integer> buffer = new BoundedBuffer<>(2, evicted::add);
        buffer.add(1);
        // Null is not stored, so it takes no slot and does not push 1 out early.
        buffer.add(null);
        buffer.add(2);
        // Adding 3 to the full buffer [1, 2] evicts 1, the oldest, to the listener.
        buffer.add(3);

        assertEquals(Collections.singletonList(1), evicted);
        // drainAll returns the remaining items oldest first and leaves the buffer empty.
        assertEquals(Arrays.asList(2, 3), buffer.drainAll());
        assertEquals(0, buffer.size());

        evicted.clear();
        // With capacity 0 the buffer still holds one item, so adding 5 evicts 4.
        BoundedBuffer<Integer> single = new BoundedBuffer<>(0, evicted::add);
        single.add(4);
        single.add(5);
        assertEquals(Collections.singletonList(4), evicted);
        assertEquals(Collections.singletonList(5), single.getAll());
    }

    @Test
    public void timedCacheFiltersByIntervalAndDuplicatesAndAnswersRanges() {
        long now = System.currentTimeMillis();
        TimedCache<Stamp> cache = new TimedCache<>(60_000, false);
        // Items that come less than 500 ms after the previous one are refused.
        cache.setMinInterval(500);
        cache.add(new Stamp(now - 120_000));
        cache.add(new Stamp(now - 5000));
        cache.add(new Stamp(now - 5000));
        cache.add(new Stamp(now - 4800));
        cache.add(new Stamp(now - 4000));
        cache.add(new Stamp(now - 3000));

        // The two-minute-old stamp aged out; the duplicate and the one 200 ms later were refused.
        assertEquals(3, cache.size());
        // Three kept stamps lie in the span from now-5000 to now-3000, yet only two are returned,
        // so one endpoint is excluded.
        assertEquals(2, cache.getBetween(now - 5000, now - 3000).size());
        // A reversed range returns nothing rather than throwing.
        assertEquals(0, cache.getBetween(now - 3000, now - 5000).size());
        // getLastItems(2) returns the two newest stamps in ascending time order.
        List<Stamp> last = cache.getLastItems(2);
        assertEquals(now - 4000, last.get(0).time);
        assertEquals(now - 3000, last.get(1).time);
    }

    @Test
    public void driverInfoKeepsTheTrackerContextAndStoresCountryAndCoordinateEncoded() {
        Context context = RuntimeEnvironment.getApplication();
        DriverInfo info = new DriverInfo();
        // A hitchhiking source with the hitchhiking biz type gives the full id a "C" prefix, so
        // "123" becomes "C123".
        info.update(driver("123", AppSource.DIDI_HITCHHIKING, Constants.ExtraKeys.BIZ_TYPE_HITCHHIKING, "k"), null);

        assertEquals("C123", info.getFullDriverId());
        assertEquals("tok", info.getToken());
        assertEquals("CN", info.getCountry());
        // Nothing has been saved for this driver yet.
        assertFalse(info.isCountrySaved(context));

        info.saveToPrefs(context);

        assertTrue(info.isCountrySaved(context));
        assertTrue(info.isCoordinateSaved(context));
        assertEquals("wgs84", info.loadCoordinate(context));
        Map<String, ?> stored = util.AppUtils.getPrefs(context).getAll();
        // The saved preferences hold neither the plain country value nor the raw driver id in any
        // key, so both are stored encoded.
        assertFalse(stored.containsValue("CN"));
        assertFalse(stored.keySet().toString().contains("123"));

        DriverInfo other = new DriverInfo();
        // With the ordinary driver source the id stays unprefixed, as "456".
        other.update(driver("456", AppSource.DIDI_DRIVER, Constants.ExtraKeys.BIZ_TYPE_HITCHHIKING, "k"), null);
        assertEquals("456", other.getFullDriverId());
        // The country saved for driver 123 is not read back for driver 456, so the stored entry is
        // tied to the driver.
        assertNotEquals("CN", other.loadCountry(context));
    }

    @Test
    public void globalConfigTakesTheGatewayFromTheEnvAndKeepsItForAnEmptyOne() {
        Map<String, String> headers = Collections.singletonMap("h", "v");
        GlobalConfig.applyEnvContext(env("http://127.0.0.1:1/gw?", headers));
        // The empty URL leaves the earlier gateway in place, while the empty header map does
        // replace the earlier headers.
        GlobalConfig.applyEnvContext(env("", Collections.<String, String>emptyMap()));
        GlobalConfig.applyTrackerContext(driver("1", AppSource.DIDI_DRIVER, 0, "app-key"));

        assertEquals("http://127.0.0.1:1/gw?", GlobalConfig.getGatewayUrl());
        assertTrue(GlobalConfig.getKopHeaders().isEmpty());
        assertEquals("app-key", GlobalConfig.getAppKey());
        // The null secret from the tracker context comes back as an empty string.
        assertEquals("", GlobalConfig.getAppSecret());
        // Restores the static gateway so that later tests start from the default.
        GlobalConfig.gatewayUrl = GlobalConfig.defaultGatewayUrl;
    }

    private static IEnvContext env(final String url, final Map<String, String> headers) {
        return new IEnvContext() {
            public String getUrlKop() { return url; }
            public Map<String, String> getKopHeaders() { return headers; }
        };
    }
}
