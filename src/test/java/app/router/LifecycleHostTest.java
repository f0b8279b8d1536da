/*
 * Checks that LifecycleHost is already CREATED when built and that onDestroy moves it to
 * DESTROYED. An observer added after construction must see exactly ON_CREATE and then ON_DESTROY.
 */
package app.router;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleHostTest {

    @Test
    public void hostIsCreatedUntilOnDestroy() {
        LifecycleHost host = new LifecycleHost();
        List<Lifecycle.Event> events = new ArrayList<>();
        // The observer is added after construction but still gets ON_CREATE, because androidx
        // Lifecycle brings a new observer up to the current state.
        host.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> events.add(event));
        assertEquals(Lifecycle.State.CREATED, host.getLifecycle().getCurrentState());

        host.onDestroy();

        assertEquals(Lifecycle.State.DESTROYED, host.getLifecycle().getCurrentState());
        assertEquals(Arrays.asList(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_DESTROY), events);
    }
}
