/*
 * Draws a view into a new bitmap by running measure, layout and draw on it by hand, in that order,
 * because draw paints within the bounds that layout sets.
 */
package mapconfig;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Renders views for the map, which takes bitmaps rather than views.
 */
public final class MapViewUtils {

    /**
     * Measures the view at its wrapped size and draws it; null when it has no size.
     */
    public static Bitmap viewToBitmap(View view) {
        // UNSPECIFIED with size 0 lets the view take whatever size its content asks for.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        view.layout(0, 0, width, height);
        // ARGB_8888 takes four bytes per pixel, so a 100 by 40 view needs 16,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
