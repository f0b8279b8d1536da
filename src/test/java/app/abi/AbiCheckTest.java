/*
 * Checks that isCompatible accepts the device only when the static AbiFilter is enabled, the
 * current SDK level lies inside the given min and max, and the device's primary ABI is not in the
 * filter's ABI set. Each check changes one of these three conditions.
 */
package app.abi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ax.AbiFilter;

@RunWith(RobolectricTestRunner.class)
public class AbiCheckTest {

    @After
    public void reset() {
        // AbiFilter state is static and outlives a test, so every test must end with it turned off
        // and its ABI set empty, or later tests start with the wrong filter.
        AbiFilter.setEnabled(false);
        AbiFilter.getAbis().clear();
    }

    @Test
    public void compatibleOnlyInTheSdkRangeWithTheFilterOnAndTheAbiNotFiltered() {
        Context context = RuntimeEnvironment.getApplication();
        String abi = Build.SUPPORTED_ABIS[0];
        int sdk = Build.VERSION.SDK_INT;
        assertFalse(AbiCheckKt.isCompatible(sdk, sdk, abi, context));
        AbiFilter.setEnabled(true);
        assertTrue(AbiCheckKt.isCompatible(sdk, sdk, abi, context));
        assertFalse(AbiCheckKt.isCompatible(sdk + 1, sdk + 2, abi, context));
        AbiFilter.getAbis().add(abi);
        assertFalse(AbiCheckKt.isCompatible(sdk, sdk, abi, context));
    }
}
