/*
 * Sets a view's background either from a drawable resource or from a drawable built in code, with
 * dp sizes turned into pixels by the screen density.
 */
package background;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import shape.ShapeStyle;

/**
 * Gives views their background: the drawable resource, or a shape drawn from a style.
 */
public final class BackgroundHelper {

    /** With useResource, or without a style, the resource is the background; else the style's shape. */
    public static void applyBackground(View view, @DrawableRes int resId, boolean useResource, ShapeStyle style) {
        if (useResource || style == null) {
            view.setBackgroundResource(resId);
        } else {
            view.setBackground(style.toDrawable(view.getResources().getDisplayMetrics().density));
        }
    }

    /**
     * A rounded outline of strokeWidthDp in strokeColor, with a text view's text in textColor;
     * with useResource the resource is the background instead.
     */
    public static void applyStrokeBackground(View view, @DrawableRes int resId, boolean useResource,
            int strokeWidthDp, int strokeColor, int textColor) {
        if (useResource) {
            view.setBackgroundResource(resId);
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        // A radius as large as the screen height exceeds half the height of an ordinary view, so
        // the short ends come out fully rounded.
        drawable.setCornerRadius(view.getResources().getDisplayMetrics().heightPixels);
        // Example: 1 dp at density 2.75 gives 2.75, rounded to a 3-pixel stroke.
        drawable.setStroke(Math.round(strokeWidthDp * density), strokeColor);
        view.setBackground(drawable);
        // The text color changes only for TextViews and their subclasses such as Button, and never
        // on the resource path, which returned early.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        }
    }
}
