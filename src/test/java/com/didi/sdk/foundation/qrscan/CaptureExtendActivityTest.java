/*
 * Drives the QR scan screen under Robolectric: camera start, decoding a preview frame, the camera
 * permission flow, and state that survives recreation. The @Before hook registers one back camera
 * and one front camera with ShadowCamera. The await helper idles the main looper until a condition
 * holds, and frame builds NV21 preview bytes with a QR code drawn into them. The scan test opens
 * the surface by hand, feeds an empty frame and then one with a code, and expects the activity to
 * finish with the decoded text. The permission test walks through denial, the settings screen and
 * the return, and the last test checks what survives recreate.
 */
package com.didi.sdk.foundation.qrscan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.didi.sdk.foundation.permission.PermissionConstantsFacade;
import com.didi.sdk.foundation.permission.R;

import com.didi.sdk.foundation.qrscan.zxing.view.BarcodeScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.camera.CameraController;
import app.qrscan.CaptureController;

@RunWith(RobolectricTestRunner.class)
public class CaptureExtendActivityTest {

    @Before
    public void cameras() {
        // Camera 0 faces back with orientation 90, and camera 1 faces front with orientation 270;
        // the recreation test selects id 1.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
    }

    /**
     * Polls every 10 ms for at most 5 seconds, running queued main-looper tasks each time. It then
     * asserts the condition, so a timeout fails the test instead of falling through.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A preview frame (NV21) of the given size, white, with the text's QR code in its middle. */
    static byte[] frame(CameraController.Size size, String text) throws Exception {
        // NV21 is a full luma plane followed by interleaved chroma at a quarter size each, giving
        // width*height*3/2 bytes; for example, 640x480 gives 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 0xff, so the luma plane reads as white.
        Arrays.fill(frame, (byte) 0xff);
        if (text != null) {
            // The code is drawn at 120x120 pixels, so the preview size must be at least that large
            // in both directions.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
            // Centering offsets: for 640x480, the code starts at column 260 and row 180.
            int left = (size.width - 120) / 2;
            int top = (size.height - 120) / 2;
            for (int y = 0; y < 120; y++) {
                for (int x = 0; x < 120; x++) {
                    if (code.get(x, y)) {
                        // Only the luma plane is written, at the row-major index
                        // (top+y)*width+left+x; set modules become 0, which is black.
                        frame[(top + y) * size.width + left + x] = 0;
                    }
                }
            }
        }
        return frame;
    }

    @Test
    public void scanScreenReadsTheQrCodeInItsPreview() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureExtendActivity activity = Robolectric.buildActivity(CaptureExtendActivity.class).setup().get();
        BarcodeScannerView scanner = activity.getScanController();
        // Each registered SurfaceHolder callback is told by hand that the surface exists, so the
        // scanner can open its camera.
        for (SurfaceHolder.Callback callback : shadowOf(scanner.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(scanner.surfaceView.getHolder());
        }
        // isPaused turning false means the preview is running; the guide and timer flags are then
        // expected to be on.
        await(() -> !scanner.isPaused());
        assertTrue(activity.captureController.getCameraHelper().guideVisible);
        assertTrue(activity.captureController.getCameraHelper().timing);

        Camera camera = scanner.cameraController.getCamera();
        CameraController.Size size = scanner.configManager.getPreviewSize();
        // A frame without a code: the next frame is asked for.
        shadowOf(camera).invokePreviewCallback(frame(size, null));
        // The handler being set shows that the empty frame was fully handled, so the coded frame
        // is not fed while the first is still in progress.
        await(() -> scanner.frameCallback.handler != null);
        shadowOf(camera).invokePreviewCallback(frame(size, "driver:42"));
        // A decoded code is expected to finish the activity with RESULT_OK and the text, release
        // the camera, and stop the timer.
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("driver:42", shadowOf(activity).getResultIntent().getStringExtra(CaptureExtendActivity.EXTRA_RESULT));
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(activity.captureController.getCameraHelper().timing);
    }

    @Test
    public void cameraAskedWithTipsCardThenDeniedOffersSettingsAndRechecksOnReturn() throws Exception {
        ActivityController<CaptureExtendActivity> controller = Robolectric.buildActivity(CaptureExtendActivity.class).setup();
        CaptureExtendActivity activity = controller.get();
        // With the camera not granted, setup requests it right away and shows the tips card with
        // the camera window title.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        View card = activity.findViewById(R.id.permissionTips);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(PermissionConstantsFacade.cameraPermissionWindowTitle(),
                ((TextView) card.findViewById(R.id.permissionTipsTitleView)).getText().toString());

        // The denial is fed in by hand, because Robolectric does not answer permission requests on
        // its own.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial, the card is hidden and a dialog with the camera dialog title is shown;
        // its negative button is expected to finish the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card.getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(PermissionConstantsFacade.cameraPermissionDialogTitle(), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(activity.isFinishing());

        // Asked again later: the denial is remembered, so the dialog comes without a system prompt.
        ActivityController<CaptureExtendActivity> again = Robolectric.buildActivity(CaptureExtendActivity.class).setup();
        // A null last request means this second activity sent no permission request to the system
        // at all.
        assertNull(shadowOf(again.get()).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button is expected to open the app details settings screen and to show a
        // toast with the camera window content.
        Intent settings = shadowOf(again.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(PermissionConstantsFacade.cameraPermissionWindowContent(), ShadowToast.getTextOfLatestToast());

        // Back from the settings with the camera allowed: the scan starts.
        again.pause().stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Resuming with the permission granted is expected to check it again, set the scanner's
        // wanted flag, and leave the activity open.
        again.start().resume();
        assertTrue(again.get().getScanController().wanted);
        assertFalse(again.get().isFinishing());
    }

    @Test
    public void cameraStateOutlivesRecreationAndAnUnforcedFlashGoesOff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CaptureExtendActivity> controller = Robolectric.buildActivity(CaptureExtendActivity.class).setup();
        // Camera id, zoom and focus are changed on the controller, and recreate builds a new
        // activity that is expected to restore all three.
        controller.get().captureController.setCameraId(1);
        controller.get().captureController.setZoomFactor(3);
        controller.get().captureController.setFocusDistance(0.5f);
        controller.recreate();
        CaptureController restored = controller.get().captureController;
        assertEquals(1, restored.getCameraId());
        assertEquals(3, restored.zoomFactor);
        assertEquals(0.5f, restored.getFocusDistance(), 0f);

        // With the second argument false, passing true leaves flashEnabled set, while passing
        // false clears it.
        restored.flashEnabled = true;
        restored.setFlashState(true, false);
        assertTrue(restored.flashEnabled);
        restored.setFlashState(false, false);
        assertFalse(restored.flashEnabled);
    }
}
