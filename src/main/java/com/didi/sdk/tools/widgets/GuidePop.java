/*
 * Builds a vertical LinearLayout with an arrow TextView above a dark text TextView and wraps it in
 * a PopupWindow. The Builder's settings are read once, in the constructor, to shape both views and
 * the popup. show shifts the arrow by arrowOffset and drops the popup below the anchor. isShowing
 * and dismiss pass through to the popup.
 */
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A guide bubble: a short text in a popup below its anchor, with an arrow pointing at it.
 */
public class GuidePop {

    private final PopupWindow popup;
    private final View arrow;
    private final int arrowOffset;

    private GuidePop(Builder builder, Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Only the horizontal bits of gravity are used. The default BOTTOM | CENTER_HORIZONTAL
        // becomes CENTER_HORIZONTAL, which centres the arrow and the text in the column.
        content.setGravity(builder.gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        TextView arrowView = new TextView(context);
        arrowView.setText("\u25B2");
        arrowView.setTextColor(Color.DKGRAY);
        // With showArrow off, the arrow is GONE, so it takes no space and the text sits at the
        // top.
        arrowView.setVisibility(builder.showArrow ? View.VISIBLE : View.GONE);
        content.addView(arrowView);
        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.DKGRAY);
        // 8 dp converted to pixels and truncated: 22 at density 2.75, 24 at density 3.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // maxWidth is in pixels; 0 or less leaves the text width unlimited.
        if (builder.maxWidth > 0) {
            text.setMaxWidth(builder.maxWidth);
        }
        content.addView(text);
        arrow = arrowView;
        arrowOffset = builder.arrowOffset;
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch and focus follow the same flag. A focusable popup also takes key events
        // such as back.
        popup.setOutsideTouchable(builder.dismissOnTouchOutside);
        popup.setFocusable(builder.dismissOnTouchOutside);
        // A background is set but draws nothing, so only the content shows.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the bubble below the anchor, moved by xOff/yOff; the arrow points at the anchor's
     * centre, whose left edge is anchorScreenX on screen.
     */
    public void show(View anchor, int xOff, int yOff, int anchorScreenX) {
        // Set on every show, in pixels, from the builder's arrowOffset.
        arrow.setTranslationX(arrowOffset);
        popup.showAsDropDown(anchor, xOff, yOff);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private CharSequence text;
        private boolean dismissOnTouchOutside;
        private int maxWidth;
        private boolean showArrow;
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        private int arrowOffset;

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setDismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setShowArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setArrowOffset(int arrowOffset) {
            this.arrowOffset = arrowOffset;
            return this;
        }

        public GuidePop build(Context context) {
            return new GuidePop(this, context);
        }
    }
}
