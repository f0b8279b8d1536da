/*
 * Made only from XML. The title is read once from the android:text attribute, and the content
 * shows a not-set hint until setContent gets a non-empty address. Clicks on the row and on the
 * more button go to one listener, read at click time, so clicks before setItemClickListener do
 * nothing.
 */
package com.sdk.address.address.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.address.R;

/**
 * One home or company entry of the search page: its title (the view's android:text), its address or
 * a hint to set one, and a more button.
 */
public class SugHomeCompanyItemView extends LinearLayout {

    public interface ItemClickListener {
        void onClickMore();

        void onClickItem();
    }

    private final TextView contentView;
    private ItemClickListener listener;

    public SugHomeCompanyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_sug_home_company_item, this);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.sug_item_title)).setText(a.getText(0));
        // Reads the standard text attribute at index 0; with no android:text in the XML, the title
        // stays empty.
        a.recycle();
        contentView = findViewById(R.id.sug_item_content);
        // Shows the not-set hint before any address is given.
        setContent(null);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickItem();
            }
        });
        findViewById(R.id.sug_item_more).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickMore();
            }
        });
    }

    public void setContent(String content) {
        // Null and empty both show the not-set string, so setContent("") shows the hint.
        contentView.setText(TextUtils.isEmpty(content) ? getContext().getString(R.string.poi_one_address_not_set) : content);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
