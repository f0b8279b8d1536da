/*
 * An indeterminate spinner, set after the superclass constructor so it animates without a progress
 * value whatever the layout XML says.
 */
package com.sdk.address.address.confirm.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner the search list shows while its addresses load.
 */
public class SearchLoadingSpaceView extends ProgressBar {

    public SearchLoadingSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
