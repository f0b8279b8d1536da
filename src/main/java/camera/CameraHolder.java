/*
 * Pairs an opened Camera with its id; the constructor throws on a null camera, while create
 * returns null instead, so callers can pass a possibly null camera without catching.
 */
package camera;

import android.hardware.Camera;

import androidx.annotation.NonNull;

public final class CameraHolder {

    public final Camera camera;
    public final int cameraId;

    public CameraHolder(@NonNull Camera camrea, int cameraId) {
        if (null == camrea) throw new NullPointerException("Camera cannot be null");
        this.camera = camrea;
        this.cameraId = cameraId;
    }

    public static CameraHolder create(Camera camera, int cameraId) {
        if (null == camera) return null;

        return new CameraHolder(camera, cameraId);
    }
}
