/*
 * Runs PicSelectController on a Robolectric FragmentActivity and plays the part of the picker,
 * display page and camera by answering the intents it starts. A picked image is compressed off the
 * main thread and returned through Callback2 with a FileProvider content URI. A display page
 * returning OK calls onPicReturn. A shot first asks for the camera permission and records the
 * first request; once the permission is granted, it starts image capture writing to a temp file
 * exposed through the provider. FileProvider's static root cache is cleared around every test
 * because each test gets its own folders.
 */
package app.keyreport.picselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.keyreport.supply.pic.PicDisplayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import report.core.ReportPrefs;

@RunWith(RobolectricTestRunner.class)
public class PicSelectControllerTest {

    private FragmentActivity activity;
    /**
     * Callback arguments are recorded in call order: the file and then the URI for onCompressed,
     * or the string "returned" for onPicReturn.
     */
    private final List<Object> results = new ArrayList<>();
    private PicSelectController controller;

    /** FileProvider keeps the roots of the first context it saw, and each test has its own folders. */
    @After
    public void forgetProviderRoots() throws Exception {
        // The cache is a private static field, so it can only be reached through reflection, and
        // get is passed null because no instance is involved.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        // Clearing at setup as well covers roots cached before this class's first test ran.
        forgetProviderRoots();
        // Resetting the ReportPrefs singleton means the value the shot test reads reflects only
        // its own camera request.
        ReportPrefs.instance = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        controller = new PicSelectController(activity, new PicSelectController.Callback2() {
            @Override
            public void onCompressed(File file, Uri uri) {
                results.add(file);
                results.add(uri);
            }

            @Override
            public void onPicReturn() {
                results.add("returned");
            }
        });
        controller.setCompressOptions(200_000, 40, 40);
    }

    /**
     * Writes a solid-colour 80x60 PNG into the cache directory so the picker result points at a
     * real file that can be decoded.
     */
    private File picture(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Compression finishes on another thread, so this polls up to 100 times at 50 ms, about 5 s in
     * all. Each round idles the main looper to deliver callbacks posted there, and it stops once
     * count results are in. On timeout it simply returns, and the reads that follow fail.
     */
    private void awaitResults(int count) throws InterruptedException {
        for (int i = 0; i < 100 && results.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPickedPhotoIsCompressedAndHandedBackWithItsProviderUri() throws Exception {
        controller.selectPhoto();
        ShadowActivity shadow = shadowOf(activity);
        // The captured pick intent is answered below with receiveResult, the way the system picker
        // would answer it.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("picked.png"))));
        awaitResults(2);

        // The first result is the compressed file: its name starts with TMP_FILE_PREFIX, it is not
        // empty, and it matches getCompressedPath. The second is its URI under the app's provider
        // authority.
        File compressed = (File) results.get(0);
        assertTrue(compressed.getName().startsWith(PicSelectController.TMP_FILE_PREFIX));
        assertTrue(compressed.length() > 0);
        assertEquals(compressed.getAbsolutePath(), controller.getCompressedPath());
        assertEquals("com.peltelin.driver.fileprovider", ((Uri) results.get(1)).getAuthority());
    }

    @Test
    public void theDisplayPageReturningOkTellsTheCallback() {
        // displayPic receives a provider content URI, and the intent it starts must target
        // PicDisplayActivity and carry that URI under "key_image_url".
        controller.displayPic(Uri.parse("content://com.peltelin.driver.fileprovider/report_images/a.jpg"));
        ShadowActivity shadow = shadowOf(activity);
        Intent display = shadow.getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName(activity, PicDisplayActivity.class), display.getComponent());
        assertNotNull(display.getParcelableExtra("key_image_url"));

        // RESULT_OK with no data intent is enough, and the callback runs synchronously, so no
        // looper wait is needed before the check.
        shadow.receiveResult(display, Activity.RESULT_OK, null);
        assertEquals("returned", results.get(0));
    }

    @Test
    public void aShotAsksForTheCameraFirstThenOpensTheCameraOnAProviderFile() {
        // Before the permission is granted, the call only requests it. Robolectric records the
        // request as a started REQUEST_PERMISSIONS activity, and ReportPrefs stores 1 for the
        // first camera request.
        controller.takeShot(true);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1L, ReportPrefs.getFirstTimeRequestCamPer(activity));

        // Granting the permission and registering an activity that handles IMAGE_CAPTURE in the
        // default category means the second takeShot finds both of its conditions met.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("camera.app", "camera.app.Capture"));
        IntentFilter camera = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("camera.app", "camera.app.Capture"), camera);
        controller.takeShot(true);

        // The capture intent carries a provider URI as EXTRA_OUTPUT, and takeShotTmpFile already
        // exists before any camera runs, so the controller creates the file ahead of the shot.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.peltelin.driver.fileprovider", output.getAuthority());
        assertTrue(controller.takeShotTmpFile.exists());
    }
}
