/*
 * A RecyclerView with a LinearLayoutManager that calls MapPoiUtils.hideSoftInput on each
 * touch-down reaching it.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.address.util.MapPoiUtils;

/**
 * The address list: a vertical list that puts the keyboard away when touched.
 */
public class TouchListView extends RecyclerView {

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            MapPoiUtils.hideSoftInput(getContext(), this);
        }
        // Interception is still left to RecyclerView, so scrolling and row clicks work as before;
        // the hide call only runs alongside them.
        return super.onInterceptTouchEvent(event);
    }
}
