/*
 * Returns the display density of the context's resources as the factor for scaling images. For
 * example, 320 dpi gives 320 / 160 = 2.0.
 */
package display;

import android.content.Context;

/**
 * The scale of images drawn for the screen: its density.
 */
public final class ImageScale {

    public static float forContext(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
