/*
 * Opens a legacy camera by id and turns the failure into a logged warning and a null result.
 */
package camera;

import android.hardware.Camera;
import android.util.Log;

/**
 * Opens a camera of the legacy android.hardware.Camera API.
 */
public final class CameraOpener {

    public static final String TAG = "CameraOpener";

    private CameraOpener() {
    }

    /** The opened camera, or null when it is missing, in use or not allowed. */
    public static Camera open(int cameraId) {
        // Camera.open throws RuntimeException when the camera cannot be connected, so callers must
        // check the result for null.
        try {
            return Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.w(TAG, "open camera " + cameraId + " failed", e);
            return null;
        }
    }
}
