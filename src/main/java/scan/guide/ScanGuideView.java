/*
 * Keeps paint and state for a guide drawn over a scan capture screen. The constructor sets up an
 * antialiased, round-capped paint whose stroke is about one density-independent pixel. startTiming
 * and stopTiming record and clear a start time, and updateGuide sets visibility from the frame
 * flag and the scan controller's pause state.
 */
package scan.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;

public class ScanGuideView {
    public static final float HALF_OFFSET = 0.5f;
    public final CaptureExtendActivity activity;
    public final float density;
    public boolean hasShown;
    public boolean guideVisible;
    public final Paint paint = new Paint();
    public final float strokeWidth;
    public boolean timing;
    public long startTime;

    public ScanGuideView(final CaptureExtendActivity activity) {
        this.paint.setAntiAlias(true);
        this.paint.setStrokeCap(Paint.Cap.ROUND);

        this.activity = activity;
        // activity must be assigned first, because getContext returns it and the density lookup
        // would otherwise hit a null reference.
        this.density = getContext().getResources().getDisplayMetrics().density;
        // For density 2.0 the stroke is 1.0 * 2.0 + 0.5 = 2.5 px. For density 3.0 it is 3.5 px.
        this.strokeWidth = 1.0f * this.density + HALF_OFFSET;

        this.paint.setStrokeWidth(this.strokeWidth);
    }

    public void startTiming(final boolean show) {
        // Only the first call with show true sets startTime. Repeated calls keep the original
        // start until stopTiming resets it.
        if (show && !this.timing) {
            this.timing = true;
            this.startTime = System.currentTimeMillis();
        }
    }

    public void draw(final Canvas canvas) {
    }

    public final void drawFrame(final Canvas canvas, long startTime) {
    }

    public void stopTiming() {
        if (this.timing) {
            this.timing = false;
            // startTime goes back to 0, so a later startTiming records a fresh time.
            this.startTime = 0L;
        }
    }

    public final Context getContext() {
        return this.activity;
    }

    public void onGuideShown() {
    }

    public void updateGuide(final boolean frameRect) {
        // Short-circuiting means the pause state is checked only when frameRect is true.
        if (frameRect && !this.activity.getScanController().isPaused()) {
            this.guideVisible = true;
        } else {
            this.guideVisible = false;
            // Hiding the guide also clears hasShown, so hasShown stays false until something sets
            // it again.
            this.hasShown = false;
        }
    }
}
