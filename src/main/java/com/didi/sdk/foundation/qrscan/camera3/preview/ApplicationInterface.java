/*
 * BarcodeScannerView drives these calls in a fixed order. Once the camera opens, it calls
 * onCameraOpened and then getPreviewSize. When the preview starts, it calls onPreviewStarted,
 * setFlashState(true, false) and startGuideTiming(true). On stop, it calls setFlashState(false,
 * false), onPause, onPreviewStopped and onCameraClosed, in that order. When the camera fails to
 * open, only onCameraClosed is called. onDrawPreview runs after the scanner view has drawn its
 * children.
 */
package com.didi.sdk.foundation.qrscan.camera3.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.MotionEvent;

/**
 * What the camera preview asks of the screen that hosts it, and tells it about the camera.
 */
public interface ApplicationInterface {

    Context getContext();

    /** The preview size the screen wants, or null to let the camera pick the best one. */
    Pair<Integer, Integer> getPreviewSize();

    boolean isVideoMode();

    String getDefaultValue();

    String getQualityValue(boolean video);

    boolean isPreviewEnabled();

    int getCameraId();

    void setCameraId(int cameraId);

    boolean isRecording();

    void setFocusValue(String focusValue, boolean hasZoom);

    void setZoomFactor(int zoom);

    float getFocusDistance();

    void setFocusDistance(float focusDistance);

    void onCameraOpened();

    void onCameraChanged(int cameraId);

    void onCameraClosed();

    void onPreviewStarted();

    void onPreviewStopped();

    void onPause();

    void onTouch(MotionEvent event);

    /**
     * With forceFlash a flash that is on stays on and the scan guide shows (preview running);
     * without it the flash goes off and the guide hides (preview stopping).
     */
    void setFlashState(boolean forceFlash, boolean video);

    /** Draws over the preview. */
    void onDrawPreview(Canvas canvas);

    void startGuideTiming(boolean guide);

    void stopGuideTiming();

    void setGuideEnabled(boolean guide);
}
