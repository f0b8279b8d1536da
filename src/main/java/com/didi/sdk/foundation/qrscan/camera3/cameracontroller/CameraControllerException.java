/*
 * Wraps the underlying failure as its cause. BarcodeScannerView catches it around starting the
 * preview and stops the camera.
 */
package com.didi.sdk.foundation.qrscan.camera3.cameracontroller;

/**
 * The camera refused an operation: it could not be read, or its preview could not start.
 */
public class CameraControllerException extends Exception {

    public CameraControllerException(String message, Throwable cause) {
        super(message, cause);
    }
}
