/*
 * Reports how many cameras the device has by asking the platform Camera API on every call.
 */
package app.camera;

import android.hardware.Camera;

public class CameraCount extends CameraCounter {

    public static final String TAG = "CControllerManager1";

    @Override
    public int getCameraCount() {
        int cameraCount =  Camera.getNumberOfCameras();
        return cameraCount;
    }

}
