/*
 * onCreate builds the CaptureController and the scanner view, then asks for the camera. The scan
 * starts either in the grant callback, when the screen is already resumed, or in onResume once the
 * permission is held. onPause stops the camera every time. The scanner view reports a decoded code
 * through handleResult, which sets RESULT_OK with the code's text and finishes. A denial finishes
 * without setting any result.
 */
package com.didi.sdk.foundation.qrscan;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.PermissionApi;
import com.didi.sdk.foundation.permission.PermissionUtils;
import com.didi.sdk.foundation.permission.model.CameraPermission;
import com.didi.sdk.foundation.qrscan.zxing.view.BarcodeScannerView;
import com.google.zxing.Result;

import app.qrscan.CaptureController;

/**
 * The QR scan screen: asks for the camera, shows its preview and finishes with the text of the
 * first code read (EXTRA_RESULT), or cancelled when the camera is denied.
 */
public class CaptureExtendActivity extends FragmentActivity implements BarcodeScannerView.ResultHandler {

    public static final String EXTRA_RESULT = "result";

    /**
     * Passed to the scanner view as its ApplicationInterface; it also supplies the camera id.
     */
    public CaptureController captureController;
    public BarcodeScannerView scannerView;
    public final CameraPermission cameraPermission = new CameraPermission();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes savedInstanceState, so state saved in onSaveInstanceState returns after the
        // activity is recreated.
        captureController = new CaptureController(this, savedInstanceState);
        scannerView = new BarcodeScannerView(this, captureController, this);
        setContentView(scannerView);
        cameraPermission.checkAndRequest(this, ConfigManager.instance().permissionTypes().cameraPermissionType(),
                new PermissionApi.PermissionCallback() {
                    @Override
                    public void onGranted(PermissionApi.Permission permission) {
                        // A grant that arrives before the screen is resumed is left to onResume,
                        // which then finds the permission held; this keeps the camera from being
                        // started from both places.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            startScan();
                        }
                    }

                    @Override
                    public void onDenied(PermissionApi.Permission permission) {
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so scanning starts again after onPause stopped
        // it.
        if (PermissionUtils.arePermissionsGranted(this,
                ConfigManager.instance().permissionTypes().cameraPermissionType().getPermissions())) {
            startScan();
        }
    }

    @Override
    protected void onPause() {
        // Releases the camera whenever the screen leaves the foreground; onResume reopens it.
        scannerView.stopCamera();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureController.saveState(outState);
    }

    public void startScan() {
        scannerView.startCamera(captureController.getCameraId());
    }

    /**
     * Has no effect while no camera is open.
     */
    public void setFlashEnabled(boolean enabled) {
        scannerView.setTorch(enabled);
    }

    public BarcodeScannerView getScanController() {
        return scannerView;
    }

    @Override
    public void handleResult(Result result) {
        // The code's decoded text is the only thing returned.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result.getText()));
        finish();
    }
}
