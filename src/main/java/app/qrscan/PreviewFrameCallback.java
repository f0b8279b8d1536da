/*
 * Passes camera preview frames to a Handler. setCallback arms it with a handler and a message
 * code, and the next frame is sent as a Message whose what is that code and whose obj is the frame
 * bytes. Frames that arrive while it is unarmed are dropped.
 */
package app.qrscan;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public static final String TAG = "sixowfuhcf";
    public Handler handler;
    public int frameCount;
    public int message;
    public long lastFrameTime;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public PreviewFrameCallback() {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Delivers a single frame; the handler must be set again for the next one
        Handler handler = this.handler;
        this.handler = null;
        if (handler != null) {
            Message message = handler.obtainMessage(this.message, data);
            message.sendToTarget();
        }

    }

    public void setCallback(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }
}
