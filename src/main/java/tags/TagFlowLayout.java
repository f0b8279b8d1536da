/*
 * A horizontal LinearLayout that turns a list of TagData into text views. setTagList clears and
 * rebuilds the children on every call and hides the row for an empty list. Colours that are
 * missing or fail to parse fall back to dark gray text on a transparent background.
 */
package tags;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tags, one text view each; a null or empty list hides it.
 */
public class TagFlowLayout extends LinearLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagList(List<TagData> tags) {
        // Removing old children first keeps repeated calls from stacking tags.
        removeAllViews();
        setVisibility(tags == null || tags.isEmpty() ? GONE : VISIBLE);
        if (tags == null) {
            return;
        }
        // Four density-independent pixels converted to pixels: 8 on a density 2.0 screen,
        // truncated toward zero.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (TagData tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag.text);
            view.setTextColor(parse(tag.textColor, Color.DKGRAY));
            view.setBackgroundColor(parse(tag.bgColor, Color.TRANSPARENT));
            view.setPadding(padding, 0, padding, 0);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The same gap goes on the right of every tag, the last one included.
            params.rightMargin = padding;
            addView(view, params);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unknown string such as "#12", which
     * is caught and becomes the fallback.
     */
    private static int parse(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
