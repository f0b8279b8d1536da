/*
 * Clears or loads in one call. A null or empty URL removes the drawable, and anything else goes to
 * Glide. loadImage does the same as setImageUrl.
 */
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An image view that shows a picture from a URL, loaded by Glide; an empty URL clears it.
 */
public class NetImageView extends ImageView {

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        // The application context ties the request to the app's lifecycle rather than an
        // activity's, so the request is not paused or cleared with a screen.
        Glide.with(getContext().getApplicationContext()).load(url).into(this);
    }

    public void loadImage(String url) {
        setImageUrl(url);
    }
}
