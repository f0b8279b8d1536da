/*
 * Wraps an android.hardware.Camera. It holds the camera id, the opened Camera and a display
 * orientation, and declares the preview, focus, zoom, flash, exposure, capture and release
 * operations that concrete subclasses implement. Nested value types carry sizes, focus choices,
 * settings and weighted areas, and the callback interfaces report boolean or error results. Among
 * the outer class's own methods, only getCamera, getCameraId and supportsAdvancedFeatures have
 * bodies here. CameraConfigManager reads parameters through getCamera and rotations through
 * getSensorOrientation.
 */
package app.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.didi.sdk.foundation.qrscan.camera3.cameracontroller.CameraControllerException;

import java.util.List;

public abstract  class CameraController {
    public interface BooleanCallback {
        void onResult(boolean bool);
    }

    public interface ErrorCallback {
        void onError();
    }

    public static final String TAG = "CameraController";

    public final int cameraId;

    /**
     * Starts null. CameraConfigManager.initFromCamera dereferences getCamera's result, so this
     * must be set before that call.
     */
    public Camera camera;

    public int displayOrientation;

    public CameraController(int cameraId) {
        this.cameraId = cameraId;
    }


    /**
     * Pairs a list of supported focus values with the one to fall back on; neither is checked
     * here.
     */
    public static class FocusOptions {
        public final List<String> supported;
        public final String defaultValue;

        public FocusOptions(List<String> supported, String defaultValue) {
            this.supported = supported;
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Immutable width and height with value equality, so it works as a map or set key. Orientation
     * is not normalized, so 640x480 does not equal 480x640.
     */
    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            // instanceof is false for null, so equals(null) returns false.
            if (!(o instanceof Size)) {
                return false;
            }
            Size other = (Size) o;
            return width == other.width && height == other.height;
        }

        @Override
        public int hashCode() {
            // Example: 1920x1080 hashes to 1920 * 31 + 1080 = 60600.
            return width * 31 + height;
        }
    }

    /**
     * Plain mutable holder with public fields and no validation; its lists stay null until
     * assigned.
     */
    public static class CameraSettings {
        public int exposureCompensation;

        public List<String> supportedFlashModes;
        public List<String> supportedFocusModes;
        public List<Integer> supportedZoomRatios;
        public List<Size> supportedPreviewSizes;
        public List<Size> supportedPictureSizes;
        public List<Size> supportedVideoSizes;

        public int sensorOrientation;
        public boolean smoothZoomSupported;
        public float zoomRatio;
    }

    /**
     * A region with a weight, passed as a list to setFocusAreas; no range checks are done here.
     */
    public static class DetectedArea {
        public final Rect bounds;
        public final int weight;

        public DetectedArea(Rect bounds, int weight) {
            this.bounds = bounds;
            this.weight = weight;
        }
    }

    /**
     * Same shape as BooleanCallback. autoFocus takes this type, and setAutoFocusCallback takes the
     * other.
     */
    public interface BoolListener {
        void onResult(boolean bool);
    }

    /**
     * Degrees; initFromCamera adds 360 and subtracts the display rotation before taking the result
     * modulo 360.
     */
    public abstract int getSensorOrientation();

    public abstract boolean isZoomSupported();

    public abstract int getZoom();

    public abstract void setZoom(int value);

    public abstract int getExposureCompensation();

    public abstract CameraSettings getCameraSettings() throws CameraControllerException;

    public abstract Size getPreviewSize();

    public abstract boolean setZoomRatio(float ratio);

    public abstract int getMaxZoom();

    public abstract String getFocusMode();

    public abstract void setFocusMode(String value);

    public abstract int getMaxNumFocusAreas();

    public abstract boolean setFocusAreas(List<DetectedArea> areas);

    public abstract void setFlashMode(String modeValue);

    public abstract String getFlashMode();

    public abstract boolean isFlashAvailable();

    public abstract void autoFocus(BoolListener handler, boolean captureWhenDone);

    public abstract void cancelAutoFocus();

    public abstract void setAutoFocusCallback(BooleanCallback cb);

    public abstract void stopPreview();

    public abstract boolean isPreviewing();

    public abstract void setTorch(boolean on);

    public abstract void startPreview() throws CameraControllerException;

    public abstract void setPreviewSize(int width, int height);

    public abstract void setPreviewTexture(SurfaceTexture texture) throws CameraControllerException;

    public abstract void setPreviewDisplay(SurfaceHolder holder) throws CameraControllerException;

    public abstract void setPreviewCallback(Camera.PreviewCallback pictureCallback);

    public abstract void setPictureSize(int width, int height);

    public abstract void setDisplayOrientation(int degrees);

    public abstract void release();

    public abstract void takePicture();

    public abstract void setAutoExposureLock(boolean enabled);

    public abstract Size getPictureSize();

    public Camera getCamera() {
        return camera;
    }

    public abstract void close();

    public abstract String getFocusMode2();

    public int getCameraId(){
        return cameraId;
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean supportsAdvancedFeatures() {
        return false;
    }
}
