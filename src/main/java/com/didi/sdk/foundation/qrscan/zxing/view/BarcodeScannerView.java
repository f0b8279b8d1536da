/*
 * Two things must be ready before the preview can start: the surface, which surfaceCreated marks
 * with surfaceReady, and the opened camera, which setupCameraPreview stores in cameraController.
 * Whichever arrives second calls startPreview. frameCallback hands a frame to decodeHandler on the
 * camera thread, and handleMessage decodes it there. The outcome is then posted to the main
 * thread, which either stops and reports the result or re-arms frameCallback for the next frame.
 * The paused check on the main thread drops any frame decoded after stopCamera.
 */
package com.didi.sdk.foundation.qrscan.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.didi.sdk.foundation.qrscan.camera3.cameracontroller.CameraControllerException;
import com.didi.sdk.foundation.qrscan.camera3.preview.ApplicationInterface;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import app.barcode.RowBinarizer;
import app.camera.CameraConfigManager;
import app.camera.CameraController;
import app.camera.LegacyCameraController;
import app.qrscan.PreviewFrameCallback;
import camera.CameraHolder;
import camera.CameraPreviewThread;

/**
 * The scanner: shows the camera's preview and decodes its frames one at a time, off the main
 * thread, until a code is read; the result goes to the ResultHandler.
 */
public class BarcodeScannerView extends FrameLayout implements SurfaceHolder.Callback, Handler.Callback {

    /** Told the code that was read. */
    public interface ResultHandler {
        void handleResult(Result result);
    }

    /**
     * handleMessage does not check what; it treats every message's obj as frame bytes.
     */
    public static final int MSG_DECODE = 1;

    public final SurfaceView surfaceView;
    public final CameraConfigManager configManager;
    public final PreviewFrameCallback frameCallback = new PreviewFrameCallback();
    /**
     * Reused across decodes and reset after each one.
     */
    public final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Decode outcomes return to the main thread through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ApplicationInterface applicationInterface;
    public final ResultHandler resultHandler;
    /**
     * Created on the first startCamera and dropped on detach. decodeHandler runs on this thread's
     * looper with this view as its callback, so handleMessage runs off the main thread.
     */
    public CameraPreviewThread cameraThread;
    public Handler decodeHandler;
    public CameraController cameraController;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    public boolean surfaceReady;
    /**
     * Set by startCamera and cleared by stopCamera. A camera that finishes opening after
     * stopCamera sees false and is released.
     */
    public boolean wanted;
    /**
     * Starts true and becomes false only once startPreview succeeds.
     */
    public boolean paused = true;

    public BarcodeScannerView(Context context, ApplicationInterface applicationInterface, ResultHandler resultHandler) {
        super(context);
        this.applicationInterface = applicationInterface;
        this.resultHandler = resultHandler;
        this.configManager = new CameraConfigManager(context);
        setWillNotDraw(false);
        surfaceView = new SurfaceView(context);
        // Routes the surface's lifecycle into surfaceCreated and surfaceDestroyed.
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** True while no preview runs. */
    public boolean isPaused() {
        return paused;
    }

    /** Opens the camera on the camera thread; setupCameraPreview gets it on the main thread. */
    public void startCamera(int cameraId) {
        // The first call creates the thread and its handler, and later calls reuse them. After a
        // detach they are created again.
        if (cameraThread == null) {
            cameraThread = new CameraPreviewThread(this);
            decodeHandler = new Handler(cameraThread.getLooper(), this);
        }
        // Set before opening, so setupCameraPreview accepts the camera that comes back.
        wanted = true;
        cameraThread.openCameraPreview(cameraId);
    }

    /** The opened camera, or null when it could not be opened. */
    public void setupCameraPreview(CameraHolder holder) {
        // No controller is kept and paused stays true; a later startCamera can try again.
        if (holder == null) {
            applicationInterface.onCameraClosed();
            return;
        }
        if (!wanted || cameraController != null) {
            // Stopped while it opened, or opened twice: this camera is not needed.
            holder.camera.release();
            return;
        }
        cameraController = new LegacyCameraController(holder);
        applicationInterface.onCameraOpened();
        // Reads the camera's capabilities first, since the default preview size and the rotation
        // below come from configManager.
        configManager.initFromCamera(cameraController);
        Pair<Integer, Integer> size = applicationInterface.getPreviewSize();
        // If getPreviewSize returns (1280, 720), that size is set as it is. If it returns null,
        // configManager's choice is used.
        if (size != null) {
            cameraController.setPreviewSize(size.first, size.second);
        } else {
            cameraController.setPreviewSize(configManager.getPreviewSize().width, configManager.getPreviewSize().height);
        }
        cameraController.setDisplayOrientation(configManager.cameraRotation);
        // If the surface isn't ready yet, surfaceCreated starts the preview later, because
        // cameraController is set and paused is still true.
        if (surfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            cameraController.setPreviewDisplay(surfaceView.getHolder());
            cameraController.setPreviewCallback(frameCallback);
            cameraController.startPreview();
        } catch (CameraControllerException e) {
            stopCamera();
            return;
        }
        // Cleared before decoding is armed, so the first posted outcome passes the paused check.
        paused = false;
        applicationInterface.onPreviewStarted();
        applicationInterface.setFlashState(true, false);
        applicationInterface.startGuideTiming(true);
        frameCallback.setCallback(decodeHandler, MSG_DECODE);
    }

    /** Stops the preview and closes the camera. */
    public void stopCamera() {
        // Cleared even when no camera is open yet, so one still opening gets released.
        wanted = false;
        // With nothing open, the interface hears nothing, so a second call in a row is silent.
        if (cameraController == null) {
            return;
        }
        paused = true;
        applicationInterface.setFlashState(false, false);
        applicationInterface.onPause();
        // Detached before closing, so frameCallback gets no more frames from this camera.
        cameraController.setPreviewCallback(null);
        cameraController.close();
        // Null lets setupCameraPreview accept the next camera.
        cameraController = null;
        applicationInterface.onPreviewStopped();
        applicationInterface.onCameraClosed();
    }

    public void setTorch(boolean on) {
        // Does nothing when no camera is open.
        if (cameraController != null) {
            cameraController.setTorch(on);
        }
    }

    /** On the camera thread: decodes one preview frame, then reports it or asks for the next. */
    @Override
    public boolean handleMessage(Message msg) {
        // Decoding here keeps the main thread free. A non-null result leads to stopCamera and then
        // handleResult; a null result re-arms frameCallback.
        final Result result = decode((byte[]) msg.obj);
        mainHandler.post(() -> {
            // Stopped after this frame was taken: the outcome is dropped and nothing is re-armed,
            // and the next startPreview arms the callback again.
            if (paused) {
                return;
            }
            if (result != null) {
                // Stopping first sets paused, so any outcome still queued is dropped, and the
                // camera is closed before the handler acts.
                stopCamera();
                resultHandler.handleResult(result);
            } else {
                frameCallback.setCallback(decodeHandler, MSG_DECODE);
            }
        });
        return true;
    }

    /** The code in the scan frame of the preview frame, or null when none is read. */
    public Result decode(byte[] frame) {
        // Null when configManager gives no source for this frame.
        LuminanceSource source = configManager.getLuminanceSource(frame);
        if (source == null) {
            return null;
        }
        try {
            return reader.decodeWithState(new BinaryBitmap(new RowBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // In finally, so the reader starts clean on the next frame whether or not this one
            // decoded.
            reader.reset();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the overlay sits above the preview surface.
        applicationInterface.onDrawPreview(canvas);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // Covers a camera that opened before the surface existed. After surfaceDestroyed,
        // stopCamera has already nulled cameraController, so a recreated surface waits for a new
        // startCamera.
        if (cameraController != null && paused) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview cannot outlive its surface, so the camera closes with it.
        surfaceReady = false;
        stopCamera();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCamera();
        if (cameraThread != null) {
            // quitSafely lets messages already queued, such as a decode, finish first; a later
            // startCamera builds a new thread.
            cameraThread.quitSafely();
            cameraThread = null;
        }
        super.onDetachedFromWindow();
    }
}
