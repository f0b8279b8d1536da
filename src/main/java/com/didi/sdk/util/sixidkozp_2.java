/*
 * Draws the source into a new bitmap of the target size through a scale-and-centre Matrix, so
 * cropping and stretching share one path.
 */
package com.didi.sdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * Bitmap helpers.
 */
public final class sixidkozp_2 {

    /**
     * The bitmap scaled to width x height: CENTER_CROP fills the size and crops the overflow, any
     * other type stretches it. recycle drops the source once a new bitmap is made.
     */
    public static Bitmap sixwgegr(Bitmap source, float width, float height, ImageView.ScaleType scaleType, boolean recycle) {
        // Rounded, and at least 1 pixel on each side.
        int w = Math.max(1, Math.round(width));
        int h = Math.max(1, Math.round(height));
        float sx = w / (float) source.getWidth();
        float sy = h / (float) source.getHeight();
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // Uses one scale for both axes. For 200x100 into 100x100, sx is 0.5 and sy is 1.0, so
            // both become 1.0. The translate below is then -50, 0, cropping 50 pixels from each
            // side.
            sx = sy = Math.max(sx, sy);
        }
        // A source with no reported config is drawn into ARGB_8888.
        Bitmap result = Bitmap.createBitmap(w, h, source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy);
        matrix.postTranslate((w - source.getWidth() * sx) / 2f, (h - source.getHeight() * sy) / 2f);
        // FILTER_BITMAP_FLAG smooths the scaled pixels.
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (recycle && result != source) {
            source.recycle();
        }
        return result;
    }
}
