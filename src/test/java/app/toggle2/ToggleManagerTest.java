/*
 * Checks ToggleManager's two read paths. getCachedToggle keeps the first value read in the static
 * toggleCache, which every instance shares. getToggle and DEFAULT_SOURCE read ToggleStore on every
 * call. It also checks that each manager logs a toggle name only once, tagged with where the value
 * came from.
 */
package app.toggle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.ToggleStore;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ToggleManagerTest {

    @Test
    public void cachedToggleIsFetchedOnceWhilePlainGetReadsApolloEachTime() {
        String name = "t3_cached_toggle";
        ToggleStore.put(name, true);
        // The finally block clears the name from both the store and the static cache so other
        // tests start empty.
        try {
            ToggleManager manager = new ToggleManager();
            assertTrue(manager.getCachedToggle(name).sixydjlkwu());

            ToggleStore.put(name, false);
            assertTrue(manager.getCachedToggle(name).sixydjlkwu());
            // A new manager still sees true because the cache is static, not per instance.
            assertTrue(new ToggleManager().getCachedToggle(name).sixydjlkwu());
            assertFalse(manager.getToggle(name).sixydjlkwu());
            assertFalse(ToggleManager.DEFAULT_SOURCE.getToggle(name).sixydjlkwu());
        } finally {
            ToggleStore.remove(name);
            ToggleManager.toggleCache.remove(name);
        }
    }

    @Test
    public void eachManagerLogsAToggleOnceWithItsSource() {
        String name = "t3_logged_toggle";
        List<String> logs = new ArrayList<>();
        ToggleManager first = new ToggleManager();
        first.setLogger((n, msg) -> logs.add(n + " " + msg));
        first.getCachedToggle(name);
        first.getCachedToggle(name);
        // The repeated cached read and the plain read add no further log lines for this manager.
        first.getToggle(name);

        ToggleManager second = new ToggleManager();
        second.setLogger((n, msg) -> logs.add(n + " " + msg));
        second.getCachedToggle(name);
        // Clears the cache entry that the first manager created.
        ToggleManager.toggleCache.remove(name);

        // One line for each manager: the first fetched from [apollo], the second found the value
        // in [cache].
        assertEquals(2, logs.size());
        assertTrue(logs.get(0), logs.get(0).startsWith(name + " [apollo]{name=" + name));
        assertTrue(logs.get(1), logs.get(1).startsWith(name + " [cache]{name=" + name));
    }
}
