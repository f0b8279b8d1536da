/*
 * Opens a camera on a dedicated background looper thread and hands the result to the scanner view
 * on the main thread. The constructor starts the thread, and each openCameraPreview call posts an
 * open task whose result is then posted back to the main looper.
 */
package camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.didi.sdk.foundation.qrscan.zxing.view.BarcodeScannerView;

public class CameraPreviewThread extends HandlerThread {

    public static final String THREAD_NAME = "CameraHandlerThread";

    public final BarcodeScannerView scannerView;

    public CameraPreviewThread(BarcodeScannerView scannerView) {
        super(THREAD_NAME);
        this.scannerView = scannerView;
        // Starting here is needed because getLooper returns null for a thread that is not yet
        // alive, and the Handler built in openCameraPreview needs a live looper.
        start();
    }


    public void openCameraPreview(final int cameraId) {

        final Handler handler = new Handler(getLooper());

        // open the camera on this thread, then hand the preview to the view on the main thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                final Camera camera = CameraOpener.open(cameraId);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // CameraHolder.create turns a null camera into null, so the view is given
                        // null instead of an exception being thrown.
                        scannerView.setupCameraPreview(CameraHolder.create(camera, cameraId));
                    }
                });
            }
        });
    }
}
