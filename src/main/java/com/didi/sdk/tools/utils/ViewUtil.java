/*
 * A single margin setter that edits the view's own layout params in place.
 */
package com.didi.sdk.tools.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small view layout helpers.
 */
public final class ViewUtil {

    /** Sets the left margin in pixels; a view without margin params is left as it is. */
    public static void setLeftMargin(View view, int px) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.leftMargin = px;
            // Setting the params again requests a new layout, so the margin takes effect.
            view.setLayoutParams(params);
        }
    }
}
