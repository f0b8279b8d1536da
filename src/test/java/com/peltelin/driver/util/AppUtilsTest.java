/*
 * Exercises AppUtils' static helpers under Robolectric: crash-report text, memory figures from the
 * shadowed ActivityManager, the channel kept in memory and in a local file, package signature and
 * install checks, the auto-time settings, and small pure helpers. Each test first puts shadow
 * state in place (preferences, memory info, installed packages) and then calls the helper under
 * test.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;

import com.didi.sdk.business.api.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import app.preferences.PreferencesStore;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearChannel() {
        // Both channel values are static and outlive a single test. Without this reset, a value
        // read by one test would be returned to the next, and the file-loading path would never
        // run.
        AppUtils.cachedChannel = null;
        AppUtils.storedChannel = null;
    }

    @Test
    public void crashReportHasMaskedPhoneChannelAndCauseChain() {
        app.getSharedPreferences(UserSession.PREFS_NAME, 0).edit().putString(UserSession.KEY_PHONE, "13800000000").commit();
        String report = AppUtils.buildCrashReport(app, new IllegalStateException("outer", new IOException("inner")));

        // The phone number appears only in encoded form, and the next assertion checks that the
        // raw digits are nowhere in the report.
        assertTrue(report, report.contains("phone: " + EncodeUtils.encode("13800000000") + "\n"));
        assertFalse(report.contains("13800000000"));
        assertTrue(report.contains("channel: official\n"));
        // The trace follows the "crashlog:" heading with the outer exception first, and its first
        // frame is this test method. The cause follows on its own "Caused by:" line.
        assertTrue(report.contains("crashlog:\njava.lang.IllegalStateException: outer\n"
                + AppUtilsTest.class.getName() + ".crashReportHasMaskedPhoneChannelAndCauseChain(AppUtilsTest.java:"));
        assertTrue(report.contains("\nCaused by: java.io.IOException: inner\n"));
        // A null throwable gives an empty string rather than a partial report.
        assertEquals("", AppUtils.buildCrashReport(app, null));
    }

    @Test
    public void memoryFiguresComeFromActivityManager() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 2 << 30 is 2 GiB, 4 << 30 is 4 GiB and 256 << 20 is 256 MiB. The text below renders
        // these as 2.00GB, 4.00GB and 256.00MB.
        info.availMem = 2L << 30;
        info.totalMem = 4L << 30;
        info.threshold = 256L << 20;
        info.lowMemory = true;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(info);

        assertEquals(2L << 30, AppUtils.getAvailMem());
        assertTrue(AppUtils.getProcessPss() >= 0);
        String text = AppUtils.getMemoryInfoText(app);
        // The text starts with the lowMemory flag rendered as "yes", followed by the figures in a
        // fixed order.
        assertTrue(text, text.startsWith("yes\ntotalMem: 4.00GB\navailMem: 2.00GB\nthreshold: 256.00MB\n"));
        assertEquals("", AppUtils.getMemoryInfoText(null));
    }

    @Test
    public void startStoresManifestChannelInLocalChannelFile() throws Exception {
        File file = new File(PreferencesStore.getTertiaryDir(), AppUtils.LOCAL_CHANNEL_FILE);
        assertEquals("official", AppUtils.getChannel());

        // Polls every 20 ms, at most 250 times (about 5 seconds), until the channel file has
        // content. The write is not expected to be done by the time getChannel returns.
        for (int i = 0; i < 250 && file.length() == 0; i++) {
            Thread.sleep(20);
        }
        // Dropping the in-memory copy forces loadStoredChannel to read the value back from the
        // file.
        AppUtils.storedChannel = null;
        assertEquals("official", AppUtils.loadStoredChannel());
    }

    @Test
    public void signatureInstalledPackagesAndAutoTime() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        other.signatures = new Signature[]{new Signature("0a0b")};
        shadowOf(app.getPackageManager()).installPackage(other);

        assertEquals(EncodeUtils.encode("0a0b"), AppUtils.getAppSignature(app, "com.other.app"));
        assertNull(AppUtils.getAppSignature(app, "com.missing"));
        // The argument is a comma-separated list, and one installed entry is enough. An empty
        // string matches nothing.
        assertTrue(AppUtils.isAnyPackageInstalled("com.missing,com.other.app"));
        assertFalse(AppUtils.isAnyPackageInstalled("com.missing"));
        assertFalse(AppUtils.isAnyPackageInstalled(""));

        AppUtils.enableAutoTime(app);
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), Settings.Global.AUTO_TIME));
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE));
    }

    @Test
    public void pureHelpersReverseAndRandom() {
        assertArrayEquals(new byte[]{3, 2, 1}, AppUtils.reverseBytes(new byte[]{1, 2, 3}));
        assertArrayEquals(new byte[]{4, 3, 2, 1}, AppUtils.reverseBytes(new byte[]{1, 2, 3, 4}));
        assertTrue(AppUtils.randomString(40).matches("[a-z0-9]{40}"));
        boolean low = false, high = false;
        for (int i = 0; i < 200; i++) {
            // Called with 5 and 3, every result must lie in 3..5. Over 200 draws both 3 and 5 must
            // appear, so both bounds are reachable.
            int n = AppUtils.randomInt(5, 3);
            assertTrue(n >= 3 && n <= 5);
            low |= n == 3;
            high |= n == 5;
        }
        assertTrue(low && high);
    }
}
