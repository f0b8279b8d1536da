/*
 * Checks on Robolectric that each hook switch follows its own remote toggle, narrowed by a
 * comma-separated model list in that toggle's parameters. A black list turns the switch off on a
 * listed device. A white list turns it on only on a listed device.
 */
package com.didi.tools.performance.hook.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.didichuxing.apollo.sdk.ToggleStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HookConfigTest {

    @After
    public void reset() {
        // Toggles put by one test would otherwise carry into the next, because the store is
        // reached through static calls.
        ToggleStore.clear();
    }

    @Test
    public void switchesFollowTheirToggleAndItsModelLists() {
        assertFalse(HookConfig.isIoThreadCountCheckEnabled());

        ToggleStore.put("hook_io_thread_count_check", true,
                Collections.singletonMap("black_models", "other, " + Build.MODEL));
        // The list entry has a leading space, yet it still matches this device's model, so the
        // switch is off even though the toggle is on.
        assertFalse(HookConfig.isIoThreadCountCheckEnabled());
        // Empty entries between commas match nothing here, so this switch stays on.
        ToggleStore.put("thread_suspend_abort_hook", true, Collections.singletonMap("black_models", "other,,x"));
        assertTrue(HookConfig.isThreadSuspendAbortEnabled());

        ToggleStore.put("hook_io_thread_count", true, Collections.singletonMap("white_models", "A, B"));
        // A white list that lacks this device's model turns the switch off, even with the toggle
        // on.
        assertFalse(HookConfig.isIoThreadCountEnabled());
        ToggleStore.put("hook_io_thread_count", true, Collections.singletonMap("white_models", " " + Build.MODEL));
        assertTrue(HookConfig.isIoThreadCountEnabled());
    }
}
