/*
 * Keeps a scan screen's camera settings (camera id, zoom factor and focus distance) and answers
 * the camera preview's ApplicationInterface callbacks for it. The constructor restores the three
 * settings from a Bundle, and saveState writes them back under the same keys, so the two must
 * change together. Drawing and guide timing go to a ScanGuideView that the constructor builds, and
 * flash is switched off through the activity. Most other callbacks do nothing or return fixed
 * values.
 */
package app.qrscan;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;
import com.didi.sdk.foundation.qrscan.camera3.preview.ApplicationInterface;
import scan.guide.ScanGuideView;

public class CaptureController implements ApplicationInterface {
    public static final String TAG = "MyApplicationInterface";
    public final ScanGuideView cameraHelper;
    public final CaptureExtendActivity activity;
    /**
     * Starts false. The only change made in this class is setting it back to false in
     * setFlashState.
     */
    public boolean flashEnabled;
    public int cameraId = 0;
    public int zoomFactor = 0;
    public float focusDistance = 0.0F;

    public CaptureController(CaptureExtendActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.cameraHelper = new ScanGuideView(activity);
        // Null on a fresh start, so the three settings keep their zero defaults. A missing key
        // also falls back to zero.
        if (savedInstanceState != null) {
            this.cameraId = savedInstanceState.getInt("cameraId", 0);
            this.zoomFactor = savedInstanceState.getInt("zoom_factor", 0);
            this.focusDistance = savedInstanceState.getFloat("focus_distance", 0.0F);
        }

    }

    public ScanGuideView getCameraHelper() {
        return this.cameraHelper;
    }

    @Override
    public Pair<Integer, Integer> getPreviewSize() {
        return null;
    }

    @Override
    public boolean isVideoMode() {
        return false;
    }

    @Override
    public String getDefaultValue() {
        return "0";
    }

    @Override
    public String getQualityValue(boolean video) {
        return "";
    }

    @Override
    public boolean isPreviewEnabled() {
        return true;
    }

    @Override
    public int getCameraId() {
        return this.cameraId;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public void setFocusValue(String focus_value, boolean has_zoom) {
    }

    @Override
    public void setZoomFactor(int new_zoom) {
        // Only stores the value. Nothing in this class reads it except saveState.
        this.zoomFactor = new_zoom;
    }

    @Override
    public float getFocusDistance() {
        return this.focusDistance;
    }

    @Override
    public void setFocusDistance(float focus_distance) {
        this.focusDistance = focus_distance;
    }

    @Override
    public void onPreviewStopped() {
    }

    @Override
    public void onCameraChanged(int cameraId) {
    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    @Override
    public void setFlashState(boolean force_flash, boolean flash_video) {
        // Turns flash off only when it is not forced and was on. With force_flash=false and
        // flashEnabled=true, the activity is called and the field is cleared, while
        // force_flash=true leaves flash alone. The guide is updated in both cases, and flash_video
        // is not read.
        if (!force_flash && this.flashEnabled) {
            this.activity.setFlashEnabled(false);
            this.flashEnabled = false;
        }

        this.cameraHelper.updateGuide(force_flash);
    }

    @Override
    public void onCameraClosed() {
    }

    @Override
    public void onDrawPreview(Canvas canvas) {
        this.cameraHelper.draw(canvas);
    }

    @Override
    public void startGuideTiming(boolean guide) {
        this.cameraHelper.startTiming(guide);
    }

    @Override
    public void onPause() {
        // Pausing ends any timing begun by startGuideTiming, the same way stopGuideTiming does.
        this.cameraHelper.stopTiming();
    }

    @Override
    public void stopGuideTiming() {
        this.cameraHelper.stopTiming();
    }

    @Override
    public void setGuideEnabled(boolean guide) {
    }

    @Override
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public void onCameraOpened() {
    }

    @Override
    public void onPreviewStarted() {
    }

    @Override
    public Context getContext() {
        return this.activity;
    }

    public void stopCamera() {
        if (this.cameraHelper != null) {
            this.cameraHelper.onGuideShown();
        }

    }

    public void saveState(Bundle bundle) {
        // flashEnabled is not saved, so after a restore it starts false again.
        bundle.putInt("cameraId", this.cameraId);
        bundle.putInt("zoom_factor", this.zoomFactor);
        bundle.putFloat("focus_distance", this.focusDistance);
    }
}
