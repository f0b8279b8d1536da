// Stand-in for the share component SDK's item: an icon above its label.
package com.didi.sdk.component.share;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ShareItemView extends TextView {

    public ShareItemView(Context context, int iconRes, String text) {
        super(context);
        setGravity(Gravity.CENTER);
        setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        setText(text);
    }
}
