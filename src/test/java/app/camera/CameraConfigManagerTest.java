/*
 * Tests CameraConfigManager's choice of preview size, its rotation setup from a shadow camera, and
 * its cropping of a preview frame to the scan frame. The first two pick sizes from a
 * comma-separated list and from a list of sizes. The last plants one dark pixel so that the
 * top-left byte of the cropped source shows where the crop began.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.hardware.Camera;

import com.google.zxing.LuminanceSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import camera.CameraHolder;

@RunWith(RobolectricTestRunner.class)
public class CameraConfigManagerTest {

    @Test
    public void previewSizeIsTheNearestListedSizeWithinThePixelRange() {
        CameraController.Size screen = new CameraController.Size(1280, 760);
        // 176x144 has too few pixels, 4000x3000 too many; 1280x720 is 40 off, 640x480 920.
        assertEquals(new CameraController.Size(1280, 720), CameraConfigManager.findPreviewSizeValue(
                "176x144, bad, 1280xabc, 640x480, 1280x720, 4000x3000", screen));
        // When no listed size lies inside the pixel range the result is null, with no fallback
        // size.
        assertEquals(null, CameraConfigManager.findPreviewSizeValue("176x144,4000x3000", screen));

        // A camera with the sensor turned 90 degrees, on a screen in its natural rotation.
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Registering info for camera 0 makes Camera.open(0) report a sensor turned 90 degrees.
        // With the screen unrotated, both the camera and the preview rotation come out as 90.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        CameraConfigManager manager = new CameraConfigManager(RuntimeEnvironment.getApplication());
        manager.initFromCamera(new LegacyCameraController(new CameraHolder(Camera.open(0), 0)));
        assertEquals(90, manager.cameraRotation);
        assertEquals(90, manager.previewRotation);
    }

    @Test
    public void bestPreviewSizeIsTheLargestOfTheScreensRatio() {
        // A fixed seed makes the 40 random sizes the same on every run. The two 16:9 sizes added
        // after them ensure some size lies within 0.1 of the screen's ratio.
        Random random = new Random(1);
        List<CameraController.Size> sizes = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            sizes.add(new CameraController.Size(200 + random.nextInt(1800), 200 + random.nextInt(1800)));
        }
        sizes.add(new CameraController.Size(1280, 720));
        sizes.add(new CameraController.Size(1600, 900));
        CameraController.Size best = new CameraConfigManager(RuntimeEnvironment.getApplication())
                .findBestPreviewSize(1080, 1920, sizes);
        float ratio = 1920f / 1080;
        assertTrue(Math.abs((float) best.width / best.height - ratio) <= 0.1f);
        for (CameraController.Size size : sizes) {
            // Every size is either more than 0.1 off the ratio or no larger in area than the
            // chosen one, so the choice is the largest match.
            assertTrue(Math.abs((float) size.width / size.height - ratio) > 0.1f
                    || size.width * size.height <= best.width * best.height);
        }
    }

    @Test
    public void luminanceSourceStartsAtTheScanFramesTopLeftCornerOnScreen() {
        CameraConfigManager manager = new CameraConfigManager(RuntimeEnvironment.getApplication());
        // The preview size is set directly because computeFramingRect and buildLuminanceSource
        // read it from the manager.
        manager.bestPreviewSize = new CameraController.Size(464, 320);
        Rect scan = manager.computeFramingRect();
        int width = 464;
        int height = 320;
        // Turned 90 degrees the frame's left column is the screen's top row, its bottom row the
        // screen's left column; turned 270 its right column is the top row, its top row the left column.
        int[][] corners = {{90, scan.top, height - scan.left - 1}, {270, width - scan.top - 1, scan.left}};
        for (int[] corner : corners) {
            // A 4:2:0 YUV frame: a width × height luminance plane followed by half as many chroma
            // bytes, all white here.
            byte[] frame = new byte[width * height * 3 / 2];
            Arrays.fill(frame, (byte) 0xff);
            // The one dark pixel sits where the scan frame's top-left corner lands for this
            // rotation, so a 0 at matrix index 0 proves the crop began there.
            frame[corner[2] * width + corner[1]] = 0;
            LuminanceSource source = manager.buildLuminanceSource(frame, corner[0]);
            // After rotation the source is as wide as the scan frame on screen, not as wide as the
            // camera frame.
            assertEquals("rotation " + corner[0], scan.width(), source.getWidth());
            assertEquals("rotation " + corner[0], 0, source.getMatrix()[0]);
        }
    }
}
