/*
 * Abstract provider of the number of cameras on the device.
 */
package app.camera;

public abstract class CameraCounter {
    public abstract int getCameraCount();
}
