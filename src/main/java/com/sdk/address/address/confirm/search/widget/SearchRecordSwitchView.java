/*
 * Only the XML constructor exists, so this view can be inflated from a layout but not made in code
 * from a Context alone.
 */
package com.sdk.address.address.confirm.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The switch of the search record on the search page.
 */
public class SearchRecordSwitchView extends LinearLayout {

    public SearchRecordSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
