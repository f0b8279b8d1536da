/*
 * Implements CameraController on an android.hardware.Camera that arrives already open in a
 * CameraHolder. Each setter reads a fresh Camera.Parameters, changes it and writes it back with
 * setParameters, since edits to the read copy do not otherwise reach the camera. The previewing
 * flag follows startPreview, stopPreview and release, and close uses it to decide whether to stop
 * before releasing.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.didi.sdk.foundation.qrscan.camera3.cameracontroller.CameraControllerException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import camera.CameraHolder;

/**
 * A CameraController over the legacy android.hardware.Camera API, for a camera that is already
 * open (CameraPreviewThread opens it off the main thread).
 */
public class LegacyCameraController extends CameraController {

    /**
     * Set true only after startPreview succeeds, and false on stopPreview or release.
     */
    public boolean previewing;
    /**
     * Gets each autofocus outcome in addition to the handler passed to autoFocus.
     */
    public BooleanCallback autoFocusCallback;

    public LegacyCameraController(CameraHolder holder) {
        // No camera is opened here; close and release on this object release the holder's camera.
        super(holder.cameraId);
        this.camera = holder.camera;
    }

    private Camera.Parameters params() {
        return camera.getParameters();
    }

    /**
     * A null list from Camera.Parameters becomes an empty list, so callers never receive null.
     */
    private static List<Size> toSizes(List<Camera.Size> sizes) {
        List<Size> result = new ArrayList<>();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                result.add(new Size(size.width, size.height));
            }
        }
        return result;
    }

    @Override
    public int getSensorOrientation() {
        // Reads the mounting angle for cameraId from CameraInfo; the platform reports 0, 90, 180
        // or 270.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    @Override
    public boolean isZoomSupported() {
        return params().isZoomSupported();
    }

    @Override
    public int getZoom() {
        return params().getZoom();
    }

    @Override
    public void setZoom(int value) {
        Camera.Parameters parameters = params();
        // value is an index into the zoom ratio list, from 0 to getMaxZoom(), not a ratio.
        // setZoomRatio turns a ratio into such an index.
        parameters.setZoom(value);
        camera.setParameters(parameters);
    }

    @Override
    public int getExposureCompensation() {
        return params().getExposureCompensation();
    }

    @Override
    public CameraSettings getCameraSettings() throws CameraControllerException {
        // Platform camera calls throw RuntimeException once the camera has failed or been
        // released. Any such exception is rethrown as the checked CameraControllerException.
        try {
            Camera.Parameters parameters = params();
            CameraSettings settings = new CameraSettings();
            settings.exposureCompensation = parameters.getExposureCompensation();
            settings.supportedFlashModes = parameters.getSupportedFlashModes();
            settings.supportedFocusModes = parameters.getSupportedFocusModes();
            settings.supportedZoomRatios = parameters.getZoomRatios();
            settings.supportedPreviewSizes = toSizes(parameters.getSupportedPreviewSizes());
            settings.supportedPictureSizes = toSizes(parameters.getSupportedPictureSizes());
            settings.supportedVideoSizes = toSizes(parameters.getSupportedVideoSizes());
            settings.sensorOrientation = getSensorOrientation();
            settings.smoothZoomSupported = parameters.isSmoothZoomSupported();
            List<Integer> ratios = parameters.getZoomRatios();
            // Ratios are in hundredths. At zoom index 2 with ratios [100, 150, 200], the ratio is
            // 200 / 100 = 2.0; with no ratio list it is 1.
            settings.zoomRatio = ratios == null || ratios.isEmpty() ? 1f : ratios.get(parameters.getZoom()) / 100f;
            return settings;
        } catch (RuntimeException e) {
            throw new CameraControllerException("camera settings unreadable", e);
        }
    }

    @Override
    public Size getPreviewSize() {
        Camera.Size size = params().getPreviewSize();
        return new Size(size.width, size.height);
    }

    /** Zooms to the supported ratio nearest to ratio (1 is no zoom); false without zoom. */
    @Override
    public boolean setZoomRatio(float ratio) {
        Camera.Parameters parameters = params();
        List<Integer> ratios = parameters.getZoomRatios();
        if (!parameters.isZoomSupported() || ratios == null || ratios.isEmpty()) {
            return false;
        }
        int best = 0;
        for (int i = 1; i < ratios.size(); i++) {
            // A ratio of 1.8 targets 180. With ratios [100, 150, 200, 300] the distances are 80,
            // 30, 20 and 120, so index 2 wins. The strict < keeps the earlier index on a tie.
            if (Math.abs(ratios.get(i) - ratio * 100) < Math.abs(ratios.get(best) - ratio * 100)) {
                best = i;
            }
        }
        parameters.setZoom(best);
        camera.setParameters(parameters);
        return true;
    }

    @Override
    public int getMaxZoom() {
        return params().getMaxZoom();
    }

    @Override
    public String getFocusMode() {
        return params().getFocusMode();
    }

    @Override
    public void setFocusMode(String value) {
        Camera.Parameters parameters = params();
        List<String> supported = parameters.getSupportedFocusModes();
        // An unsupported mode is dropped without error and the current focus mode stays;
        // setFlashMode treats flash modes the same way.
        if (supported != null && supported.contains(value)) {
            parameters.setFocusMode(value);
            camera.setParameters(parameters);
        }
    }

    @Override
    public int getMaxNumFocusAreas() {
        return params().getMaxNumFocusAreas();
    }

    @Override
    public boolean setFocusAreas(List<DetectedArea> areas) {
        Camera.Parameters parameters = params();
        // 0 means the camera accepts no focus areas; nothing is changed and false is returned.
        if (parameters.getMaxNumFocusAreas() == 0) {
            return false;
        }
        List<Camera.Area> cameraAreas = new ArrayList<>();
        for (DetectedArea area : areas) {
            // Camera.Area expects bounds from -1000 to 1000 on each axis of the preview, and a
            // weight from 1 to 1000.
            cameraAreas.add(new Camera.Area(area.bounds, area.weight));
        }
        parameters.setFocusAreas(cameraAreas);
        camera.setParameters(parameters);
        return true;
    }

    @Override
    public void setFlashMode(String modeValue) {
        Camera.Parameters parameters = params();
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported != null && supported.contains(modeValue)) {
            parameters.setFlashMode(modeValue);
            camera.setParameters(parameters);
        }
    }

    @Override
    public String getFlashMode() {
        return params().getFlashMode();
    }

    @Override
    public boolean isFlashAvailable() {
        List<String> supported = params().getSupportedFlashModes();
        // Only torch mode counts as available flash, because setTorch depends on it.
        return supported != null && supported.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /** Focuses once; handler and the auto-focus callback get the outcome, then a picture is taken if asked. */
    @Override
    public void autoFocus(final BoolListener handler, final boolean captureWhenDone) {
        // Camera.autoFocus runs one focus pass. The callback then tells both listeners and, when
        // captureWhenDone is set, takes a picture whether or not focusing succeeded.
        camera.autoFocus((success, cam) -> {
            if (handler != null) {
                handler.onResult(success);
            }
            if (autoFocusCallback != null) {
                autoFocusCallback.onResult(success);
            }
            if (captureWhenDone) {
                takePicture();
            }
        });
    }

    @Override
    public void cancelAutoFocus() {
        camera.cancelAutoFocus();
    }

    @Override
    public void setAutoFocusCallback(BooleanCallback cb) {
        autoFocusCallback = cb;
    }

    @Override
    public void stopPreview() {
        camera.stopPreview();
        previewing = false;
    }

    @Override
    public boolean isPreviewing() {
        return previewing;
    }

    @Override
    public void setTorch(boolean on) {
        // Both on and off go through setFlashMode, so neither has any effect on a camera that
        // lacks the mode.
        setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
    }

    @Override
    public void startPreview() throws CameraControllerException {
        try {
            camera.startPreview();
            // previewing changes only after startPreview returns, so a failed start leaves the
            // flag as it was.
            previewing = true;
        } catch (RuntimeException e) {
            throw new CameraControllerException("preview did not start", e);
        }
    }

    @Override
    public void setPreviewSize(int width, int height) {
        Camera.Parameters parameters = params();
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
    }

    @Override
    public void setPreviewTexture(SurfaceTexture texture) throws CameraControllerException {
        try {
            // The platform throws IOException when it cannot use the texture; setPreviewDisplay
            // wraps the same failure for a surface.
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            throw new CameraControllerException("preview texture refused", e);
        }
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder holder) throws CameraControllerException {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            throw new CameraControllerException("preview display refused", e);
        }
    }

    @Override
    public void setPreviewCallback(Camera.PreviewCallback pictureCallback) {
        // The callback receives every preview frame until it is replaced; null stops delivery.
        camera.setPreviewCallback(pictureCallback);
    }

    @Override
    public void setPictureSize(int width, int height) {
        Camera.Parameters parameters = params();
        parameters.setPictureSize(width, height);
        camera.setParameters(parameters);
    }

    @Override
    public void setDisplayOrientation(int degrees) {
        camera.setDisplayOrientation(degrees);
        // The angle is kept in displayOrientation, because the Camera API offers no getter for it.
        displayOrientation = degrees;
    }

    @Override
    public void release() {
        camera.release();
        previewing = false;
    }

    /** Takes a picture; the scan needs no picture data, so only the preview is started again. */
    @Override
    public void takePicture() {
        camera.takePicture(null, null, (data, cam) -> cam.startPreview());
    }

    @Override
    public void setAutoExposureLock(boolean enabled) {
        Camera.Parameters parameters = params();
        if (parameters.isAutoExposureLockSupported()) {
            parameters.setAutoExposureLock(enabled);
            camera.setParameters(parameters);
        }
    }

    @Override
    public Size getPictureSize() {
        Camera.Size size = params().getPictureSize();
        return new Size(size.width, size.height);
    }

    @Override
    public void close() {
        // The preview is stopped only while it is running; release then clears the flag either
        // way.
        if (previewing) {
            stopPreview();
        }
        release();
    }

    @Override
    public String getFocusMode2() {
        return getFocusMode();
    }
}
