/*
 * Overlays a centered spinner and, being clickable, consumes taps so the views beneath get none
 * while it is visible. It starts hidden, and show and hide only toggle its visibility.
 */
package com.didi.map.sdk.assistant.ui.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A full-screen wait: a spinner in the middle of a view that takes the touches under it.
 */
public class FullLoadingView extends FrameLayout {

    public FullLoadingView(Context context) {
        super(context);
        setClickable(true);
        setVisibility(View.GONE);
        // The spinner keeps its own size, and the layout params' gravity centers it in the frame.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
