/*
 * End-to-end tests of the app upgrade flow. Starting the home activity triggers an upgrade check
 * against a local mock server, which answers with a JSON upgrade description and serves the APK or
 * a binary patch in byte ranges. The tests click through the upgrade dialog, then wait for the
 * download, the MD5 check of the result, the install notification and the installer intent. The
 * singletons in the notifier, download manager, file provider and dialog manager are reset before
 * each test. waitFor idles the main looper between polls so background results posted to it get
 * delivered.
 */
package com.didichuxing.upgrade.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.upgrade2.UpgradeNotifier;
import download.ApkFileProvider;
import io.sigpipe.jbsdiff.Diff;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import upgrade.dialog.UpgradeDialog;
import upgrade.dialog.UpgradeDialogManager;

@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckerTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * JSON body returned for the upgrade check; each test sets it before starting the activity.
     */
    private String answer;
    /**
     * Bytes served to range requests, either the full APK or the patch.
     */
    private byte[] file;

    @Before
    public void setUp() throws Exception {
        UpgradeNotifier.instance = null;
        UpgradeDownloadManager.instance = null;
        ApkFileProvider.instance = null;
        // Each test starts with a new dialog manager holding no dialog from before.
        UpgradeDialogManager.InstanceHolder.instance = new UpgradeDialogManager();
        // FileProvider keeps each authority's folders from the first context it saw, another test's.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The upgrade answer at the driver API's path; the file served in ranges.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/biz-api/v1/driver/upgrade")) {
                    return new MockResponse().setBody(answer);
                }
                // Any other request is treated as a download and is read for a Range header such
                // as bytes=100-199 or bytes=100-, where an open end means the rest of the file.
                Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(request.getHeader("Range"));
                m.find();
                int start = Integer.parseInt(m.group(1));
                // For a 300000-byte file and bytes=200000-, end becomes 299999 and the body is
                // 100000 bytes.
                int end = m.group(2).isEmpty() ? file.length - 1 : Integer.parseInt(m.group(2));
                // Answers 206 with only the asked bytes and a Content-Range of start-end/total,
                // e.g. bytes 0-99999/300000.
                return new MockResponse().setResponseCode(206)
                        .setHeader("Content-Range", "bytes " + start + "-" + end + "/" + file.length)
                        .setBody(new Buffer().write(file, start, end - start + 1));
            }
        });
        server.start();
        // Points the app's network layer at the mock server; tearDown clears it again.
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    @Test
    public void homeScreenOffersTheUpgradeDownloadsTheApkInRangesAndOffersInstall() throws Exception {
        // 300000 random bytes from a fixed seed, so the content and its MD5 are the same on every
        // run.
        byte[] apk = bytes(300_000, 1);
        file = apk;
        // A forced upgrade keeps its dialog, with no way out, for the progress and the install.
        answer = "{\"errno\":0,\"title\":\"Version 2\",\"updateDesc\":\"a|b|c|d\",\"confirmText\":\"Upgrade\",\"forceUpdate\":true,"
                + "\"apkUrl\":\"" + server.url("/app.apk") + "\",\"apkMd5\":\"" + md5(apk) + "\"}";

        Robolectric.buildActivity(MainActivity.class).setup();

        UpgradeDialog dialog = waitForDialog();
        assertEquals("Version 2", dialog.titleView.getText().toString());
        // The description a|b|c|d yields three message rows, not four.
        assertEquals(3, dialog.msgRoot.getChildCount());
        assertEquals(View.GONE, dialog.ignoreButton.getVisibility());
        dialog.confirmButton.performClick();

        // Returns once the install notification is up and the saved file matches the APK byte for
        // byte.
        File verified = waitForInstall(apk);
        // The installer is started on the verified APK.
        waitFor(() -> {
            // Drains every started activity until one has the APK MIME type, skipping any others
            // the home screen started.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if ("application/vnd.android.package-archive".equals(i.getType())) {
                    return true;
                }
            }
            return false;
        });
        // The check, the size probe and three ranges.
        assertEquals(5, server.getRequestCount());
        assertEquals(View.GONE, dialog.progressLayout.getVisibility());
        assertEquals("Install", dialog.confirmButton.getText().toString());
        // The progress notification is on the Upgrade channel under the app's name, and gone now.
        Notification progress = UpgradeNotifier.getInstance().notification;
        assertEquals(UpgradeNotifier.UPGRADE_CHANNEL_ID, progress.getChannelId());
        assertEquals("Driver", progress.extras.getString(Notification.EXTRA_TITLE));
        // The only notification still active is the install one, since the progress notification
        // was cancelled.
        assertEquals(1, notifications().getActiveNotifications().length);

        // A second check finds the APK verified and offers its install straight away.
        UpgradeDialogManager.getInstance().removeDialogView();
        Robolectric.buildActivity(MainActivity.class).setup();
        dialog = waitForDialog();
        assertEquals("Install", dialog.confirmButton.getText().toString());
        assertTrue(verified.exists());
    }

    @Test
    public void patchAnswerIsAppliedToTheInstalledApkAndChecked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A 200000-byte old APK; the new one differs only in 5000 bytes at offset 100000.
        byte[] oldApk = bytes(200_000, 2);
        byte[] newApk = oldApk.clone();
        System.arraycopy(bytes(5_000, 3), 0, newApk, 100_000, 5_000);
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        // A bsdiff-format patch from old to new, served instead of a full APK.
        Diff.diff(oldApk, newApk, patch);
        file = patch.toByteArray();
        File installed = new File(context.getFilesDir(), "base.apk");
        Files.write(installed.toPath(), oldApk);
        // The installed APK is read from sourceDir, so it is pointed at the old bytes just
        // written.
        context.getApplicationInfo().sourceDir = installed.getPath();
        // Registers 1000 free and available blocks on the data directory, so StatFs there reports
        // space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // The answer carries the patch URL and MD5 together with the new APK's MD5 and size, which
        // the rebuilt file is checked against.
        answer = "{\"errno\":0,\"title\":\"Version 3\",\"confirmText\":\"Upgrade\",\"apkUrl\":\"x\","
                + "\"patchUrl\":\"" + server.url("/app.patch") + "\",\"patchMd5\":\"" + md5(file) + "\","
                + "\"apkMd5\":\"" + md5(newApk) + "\",\"apkSize\":" + newApk.length + "}";

        Robolectric.buildActivity(MainActivity.class).setup();
        waitForDialog().confirmButton.performClick();

        // Passes only if the file named by the new APK's MD5 holds exactly newApk, which shows the
        // patch was applied to the installed APK.
        waitForInstall(newApk);
    }

    private UpgradeDialog waitForDialog() throws Exception {
        waitFor(() -> UpgradeDialogManager.getInstance().isDialogShowing());
        return (UpgradeDialog) UpgradeDialogManager.getInstance().dialogView;
    }

    /** The verified APK, named by its MD5, once the install notification is up. */
    private File waitForInstall(byte[] content) throws Exception {
        waitFor(() -> notifications().getNotification(UpgradeNotifier.INSTALL_NOTIFY_ID) != null);
        Notification install = notifications().getNotification(UpgradeNotifier.INSTALL_NOTIFY_ID);
        assertEquals(UpgradeNotifier.INSTALL_CHANNEL_ID, install.getChannelId());
        assertEquals("Driver update downloaded", install.extras.getString(Notification.EXTRA_TITLE));
        // The progress notification must already be gone by the time the install notification is
        // up.
        assertNull(notifications().getNotification(UpgradeNotifier.PROGRESS_NOTIFY_ID));
        // The verified file sits in the provider's directory, named by its content's MD5 plus
        // .apk.
        File apk = new File(ApkFileProvider.getInstance().directory, md5(content) + ".apk");
        assertArrayEquals(content, Files.readAllBytes(apk.toPath()));
        return apk;
    }

    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Polls up to 500 times, 20 ms apart (about ten seconds), idling the main looper between polls
     * so posted UI work runs; fails the test if the condition never holds.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean met = false;
        // The condition is checked before the first idle, so one that already holds returns at
        // once.
        for (int i = 0; i < 500 && !(met = condition.call()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(met);
    }

    private static byte[] bytes(int size, long seed) {
        byte[] bytes = new byte[size];
        new Random(seed).nextBytes(bytes);
        return bytes;
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            // Two lower-case hex digits per byte give the 32-character MD5 used in the answers and
            // the file names.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
