/*
 * Tests the assorted helpers in AppUtils: number and string checks, directory sizes and free
 * storage, AES decryption of hex text, APK install intents, device and process checks, resource
 * lookups, a dialog and text spans. Each test prepares its inputs with plain Java or Robolectric
 * shadows and compares the results with values worked out in the test. The expected numbers pin
 * down the rounding and formatting rules, so any change to those rules shows up here.
 */
package com.didi.sdk.foundation.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void degreesRoundingAndStringChecks() {
        // A delta of 0 means these must match exactly: 55659.745 with 2 and 60 gives 2.0, and 50
        // with 1 and 0 gives 0.0004.
        assertEquals(2.0, AppUtils.distanceToLngDegrees(55659.745f, 2, 60), 0);
        assertEquals(0.0004, AppUtils.distanceToLngDegrees(50f, 1, 0), 0);
        // 1.25 at one place rounds half up to 1.3, and a negative place count is expected to round
        // 2.5 to the whole number 3.0.
        assertEquals(1.3, AppUtils.roundDouble(1.25, 1), 0);
        assertEquals(3.0, AppUtils.roundDouble(2.5, -1), 0);
        // Empty and null strings do not count as made of one repeated character.
        assertTrue(AppUtils.isAllSameChar("7777"));
        assertFalse(AppUtils.isAllSameChar("7787"));
        assertFalse(AppUtils.isAllSameChar(""));
        assertFalse(AppUtils.isAllSameChar(null));
        assertTrue(AppUtils.isHttpUrl("https://a.b") && !AppUtils.isHttpUrl("ftp://a.b") && !AppUtils.isHttpUrl(null));
        // 123456 and 654321 count as default PINs; other values, such as 123457, do not.
        assertFalse(AppUtils.isNotDefaultPin("123456") || AppUtils.isNotDefaultPin("654321"));
        assertTrue(AppUtils.isNotDefaultPin("123457"));
    }

    @Test
    public void storageIsSummedFormattedAndCheckedForTwentyMegabytesFree() throws Exception {
        // The files hold 100 bytes plus 1000 bytes in a subdirectory, so getDirSize must recurse
        // to reach 1100.
        File dir = Files.createTempDirectory("t3dir").toFile();
        Files.write(new File(dir, "a").toPath(), new byte[100]);
        assertTrue(new File(dir, "sub").mkdir());
        Files.write(new File(dir, "sub/b").toPath(), new byte[1000]);
        assertEquals(1100, AppUtils.getDirSize(dir));
        // Sizes step by 1024 and show two decimals, except 0, which is plain 0B. For example,
        // 1100/1024 = 1.074 gives 1.07KB, and 3 << 20 is exactly 3.00MB.
        assertEquals("0B", AppUtils.formatFileSize(0));
        assertEquals("512.00B", AppUtils.formatFileSize(512));
        assertEquals("1.07KB", AppUtils.formatFileSize(1100));
        assertEquals("3.00MB", AppUtils.formatFileSize(3 << 20));
        assertEquals("5.00GB", AppUtils.formatFileSize(5L << 30));
        // Free size is expected as digits, a dot, digits and an M.
        assertTrue(AppUtils.getAvailableStorageSize().matches("\\d+\\.\\d+M"));

        // No external storage is mounted yet, so there is not enough storage.
        assertFalse(AppUtils.hasEnoughStorage());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File external = Environment.getExternalStorageDirectory();
        // ShadowStatFs reports 4096-byte blocks, so 5120 free blocks is exactly 20 MB, which is
        // not enough, while 5376 blocks (21 MB) is enough.
        ShadowStatFs.registerStats(external, 10000, 5120, 5120);
        assertFalse(AppUtils.hasEnoughStorage());
        ShadowStatFs.registerStats(external, 10000, 5376, 5376);
        assertTrue(AppUtils.hasEnoughStorage());
    }

    @Test
    public void decryptHexDecryptsAesCbcHexWithThePassword() throws Exception {
        String key = "0123456789abcdef";
        // Encrypts with AES/CBC/PKCS5Padding, using the key's bytes as the key and AppUtils.AES_IV
        // as the IV, then writes the ciphertext as uppercase hex; decryptHex must reverse exactly
        // these steps.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"),
                new IvParameterSpec(AppUtils.AES_IV.getBytes()));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal("driver-secret".getBytes())) {
            hex.append(String.format("%02X", b));
        }

        assertEquals("driver-secret", AppUtils.decryptHex(hex.toString(), key));
        // A wrong key or empty input is expected to return null rather than throw.
        assertNull(AppUtils.decryptHex(hex.toString(), "fedcba9876543210"));
        assertNull(AppUtils.decryptHex("", key));
    }

    @Test
    public void installApkAsksForInstallPermissionThenOpensTheApkContentUri() throws Exception {
        File apk = new File(AppUtils.getUpgradeDir(), "app.apk");
        Files.write(apk.toPath(), new byte[]{1});
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Installs from unknown sources are not allowed, so installApk is expected to start both
        // the settings screen for that and the install view.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);

        AppUtils.installApk(RuntimeEnvironment.getApplication(), apk.getPath());
        // Polls up to 250 times at 20 ms (5 seconds) until the most recently started intent is the
        // install view. The two intents are then taken in reverse start order: install first, then
        // settings.
        for (int i = 0; i < 250 && (app.peekNextStartedActivity() == null
                || !Intent.ACTION_VIEW.equals(app.peekNextStartedActivity().getAction())); i++) {
            Thread.sleep(20);
        }
        Intent install = app.getNextStartedActivity();
        Intent settings = app.getNextStartedActivity();

        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.peltelin.driver", settings.getDataString());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is handed over as the app's FileProvider content URI under the upgrade path,
        // with read access granted to the receiving activity.
        assertEquals("content://com.peltelin.driver.fileprovider/upgrade/app.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
    }

    @Test
    public void deviceAndProcessStateChecks() throws Exception {
        String ip = AppUtils.getLocalIpAddress();
        // There may be no local address, but if one is returned it must not be loopback.
        assertTrue(ip == null || !InetAddress.getByName(ip).isLoopbackAddress());
        // The argument is a comma-separated list, matched against the package name without regard
        // to case; an empty list matches nothing.
        assertTrue(AppUtils.isAppRunning("other.app,COM.PELTELIN.DRIVER"));
        assertFalse(AppUtils.isAppRunning("other.app"));
        assertFalse(AppUtils.isAppRunning(""));

        Application context = RuntimeEnvironment.getApplication();
        // A process name with a :push suffix is not the main process; only the plain application
        // process name is.
        ShadowApplication.setProcessName(context.getApplicationInfo().processName + ":push");
        assertFalse(AppUtils.isMainProcess(context));
        ShadowApplication.setProcessName(context.getApplicationInfo().processName);
        assertTrue(AppUtils.isMainProcess(context));

        // Both settings start at 0, so the assertions show that enableAutoTime turns each one on.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0);
        AppUtils.enableAutoTime();
        assertEquals(1, Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME));
        assertEquals(1, Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resourceLookupsScaleDecodeAndFallBack() {
        // At xhdpi the density is 2.0, so 1.3 dp is 2.6 px, which is expected to come out as 3.
        assertEquals(3, AppUtils.dpToPx(RuntimeEnvironment.getApplication(), 1.3f));
        Bitmap bitmap = AppUtils.decodeRawBitmap(android.R.drawable.ic_delete);
        assertNotNull(bitmap);
        assertTrue(bitmap.getWidth() > 0);
        // Resource id 0 gives null instead of an exception.
        assertNull(AppUtils.decodeRawBitmap(0));
        Typeface numbers = AppUtils.loadNumberTypeface();
        assertNotNull(numbers);
        // A second call returns the same Typeface instance, so the font is loaded once and kept.
        assertSame(numbers, AppUtils.loadNumberTypeface());
    }

    @Test
    public void showDialogShowsTitleMessageAndAnOkButtonThatCloses() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets any posted show call run before the dialog is looked up.
        AppUtils.showDialog(activity, "Title", "Message");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        // The positive button carries a fixed label and is expected to close the dialog when
        // clicked.
        assertEquals("我知道了", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void styledSpanColorsSizesAndBoldsOnlyTheRange() {
        // The range 1 to 3 covers "bc". It is expected to get one color span, an absolute size of
        // 14 and one style span.
        android.text.SpannableString span = AppUtils.createStyledSpan("abcdef", 1, 3, 0xFF00FF00, 14f, true);
        android.text.style.ForegroundColorSpan[] colors = span.getSpans(0, 6, android.text.style.ForegroundColorSpan.class);
        assertEquals(1, colors.length);
        assertEquals(0xFF00FF00, colors[0].getForegroundColor());
        assertEquals(1, span.getSpanStart(colors[0]));
        assertEquals(3, span.getSpanEnd(colors[0]));
        assertEquals(14, span.getSpans(0, 6, android.text.style.AbsoluteSizeSpan.class)[0].getSize());
        assertEquals(1, span.getSpans(0, 6, android.text.style.StyleSpan.class).length);
        // createColorSpan adds only the color, with no size or style span.
        android.text.SpannableString plain = AppUtils.createColorSpan("abcdef", 1, 3, 0xFF00FF00);
        assertEquals(0, plain.getSpans(0, 6, android.text.style.AbsoluteSizeSpan.class).length);
        assertEquals(0, plain.getSpans(0, 6, android.text.style.StyleSpan.class).length);
    }
}
