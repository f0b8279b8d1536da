/*
 * Checks that JvmTiCore.init, on an SDK level outside its range, stops before any native work. The
 * JVMTI flag stays false, yet AppStarter.starter still reports started. stopTiListener and
 * resetHack can then be called even though no listener was started.
 */
package jvmti;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import ax.AppStarter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JvmTiCoreTest {

    @Test
    public void initOutsideApi28To34Arm64StopsBeforeLoadingNativeLibrary() {
        Context app = RuntimeEnvironment.getApplication();
        // SDK 35 is outside the supported range: no System.loadLibrary, no agent attach.
        JvmTiCore.INSTANCE.init(app);
        assertFalse(JvmTiCore.INSTANCE.getJvmTiEnable());
        // init marks the starter as started even when it skips the agent.
        assertTrue(AppStarter.starter.isStarted());
        // Without startTiListener the native release is never reached.
        JvmTiCore.INSTANCE.stopTiListener();
        JvmTiCore.INSTANCE.resetHack();
    }
}
