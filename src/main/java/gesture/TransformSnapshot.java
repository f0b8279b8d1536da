/*
 * Captures an image view's transform at one moment. The rectangles and centre are copied into
 * objects the snapshot owns, so later changes to the caller's objects do not alter it.
 */
package gesture;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class TransformSnapshot {
    public RectF viewRect = new RectF();
    public RectF imageRect = new RectF();
    public RectF cropRect = new RectF();
    public float baseScale;
    public ImageView.ScaleType scaleType;
    public float scale;
    public RectF displayRect = new RectF();
    public PointF center = new PointF();

    public TransformSnapshot(RectF viewRect, RectF imageRect, RectF cropRect, RectF displayRect, PointF center, float baseScale, float scale, ImageView.ScaleType scaleType) {
        this.viewRect.set(viewRect);
        this.imageRect.set(imageRect);
        this.cropRect.set(cropRect);
        this.baseScale = baseScale;
        this.scaleType = scaleType;
        this.scale = scale;
        this.displayRect.set(displayRect);
        this.center.set(center);

    }
}
