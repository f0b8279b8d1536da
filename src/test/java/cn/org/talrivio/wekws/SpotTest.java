/*
 * Checks that Spot.loadRemote reports it has begun loading. When the first native library fails to
 * load, it calls onFailure once with an UnsatisfiedLinkError and never calls onSuccess. The
 * callback runs before loadRemote returns, since the counts are checked straight after the call.
 */
package cn.org.talrivio.wekws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.tools.ultron.loader.LoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpotTest {

    @Test
    public void callerHearsWhenTheFirstLibraryFailsToLoad() {
        final List<Throwable> failures = new ArrayList<>();
        // A one-element array lets the anonymous callback update the count.
        final int[] successes = {0};

        boolean started = new Spot().loadRemote(new LoadCallback() {
            @Override
            public void onSuccess() {
                successes[0]++;
            }

            @Override
            public void onFailure(Throwable t) {
                failures.add(t);
            }
        });

        assertTrue(started);
        assertEquals(1, failures.size());
        assertTrue(failures.get(0) instanceof UnsatisfiedLinkError);
        assertEquals(0, successes[0]);
    }
}
