/*
 * Exercises PreferencesStore in several ways. Put and get calls write and read at once, while
 * stage calls only buffer values until commitPending writes them as one batch. Object storage
 * round-trips a list and returns the default when the stored data cannot be decoded. Parcelables
 * are stored both directly and staged. The callback records each commit's success flag together
 * with the looper it ran on. This lets the tests check that results arrive on the main looper,
 * both on the synchronous path and on the asynchronous one chosen when the
 * "driver_preferences_optimization" toggle is on.
 */
package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.didichuxing.apollo.sdk.ToggleStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferencesStoreTest {

    private final List<String> results = new ArrayList<>();

    private Preferences.Callback2 callback() {
        // Tags each result "@main" or "@other" by comparing the calling thread's looper with the
        // main looper.
        return success -> results.add(success + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@other"));
    }

    @Test
    public void preferencesStorePutsGetsAndCommitsStagedBatch() {
        PreferencesStore store = PreferencesStore.create("t4prefs");
        store.putString("s", "v");
        store.putInt("i", 7);
        assertEquals("v", store.getString("s", null));
        // Reading through a fresh SharedPreferences handle shows that putInt wrote to the named
        // file, not just to a cache.
        assertEquals(7, RuntimeEnvironment.getApplication()
                .getSharedPreferences("t4prefs", Context.MODE_PRIVATE).getInt("i", 0));

        store.stageLong("l", 9L).stageBoolean("b", true);
        // Staged values stay invisible until commitPending runs.
        assertFalse(store.contains("l"));
        store.commitPending(callback());
        assertEquals(9L, store.getLong("l", 0));
        assertTrue(store.getBoolean("b", false));
        // A second commit with nothing staged reports false, which gives the expected list
        // "true@main", "false@main".
        store.commitPending(callback());
        assertEquals(Arrays.asList("true@main", "false@main"), results);

        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        store.putObject("o", list);
        assertEquals(list, store.getObject("o", null));
        store.putString("bad", "%%not base64%%");
        // The stored string is not valid Base64, so decoding fails and getObject returns the
        // supplied default "def".
        assertEquals("def", store.getObject("bad", "def"));
    }

    @Test
    public void commitPendingRunsAsyncCommitWhenToggleOn() throws Exception {
        ToggleStore.put("driver_preferences_optimization", true);
        try {
            PreferencesStore store = PreferencesStore.create("t4async");
            store.stageString("k", "v").commitPending(callback());
            // The test relies on this empty task finishing only after the commit queued earlier on
            // the same executor.
            SharedPreferencesRepository.executor.submit(() -> { }).get();
            // The commit has run by now, yet the callback has not, because it waits on the main
            // looper until that looper is idled on the next line.
            assertTrue(results.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("true@main"), results);
            assertEquals("v", store.getString("k", null));
        } finally {
            ToggleStore.remove("driver_preferences_optimization");
        }
    }

    @Test
    public void parcelablesStoredAndStagedReadBackWhole() {
        SharedPreferencesRepository store = (SharedPreferencesRepository) PreferencesStore.create("t4parcel");
        Bundle bundle = new Bundle();
        bundle.putString("x", "y");
        bundle.putInt("n", 300);
        store.putParcelable("p", bundle);
        // commitPending is given a null callback here, and the test expects that to work.
        store.stageParcelable("q", bundle).commitPending(null);
        for (String key : Arrays.asList("p", "q")) {
            // Both the directly stored bundle and the staged one must read back with all their
            // entries intact.
            Bundle back = store.getParcelable(key, null);
            assertEquals("y", back.getString("x"));
            assertEquals(300, back.getInt("n"));
        }
    }
}
