/*
 * One row of the commute page, built from its own layout. The title comes from the tag's
 * android:text, and setPoi switches the address text between the POI's display name and a not-set
 * message, showing the more button only when there is a POI. setListener routes clicks to the set
 * callback or the menu callback according to the row's state.
 */
package com.sdk.address.commute.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.poibase.model.common.RpcCommonPoi;

/**
 * The home or company row of the commute page: its title (the view's android:text) and address.
 * A click asks to set the address while there is none, else opens its menu.
 */
public class HomeCompanyItemView extends LinearLayout {

    public interface HomeItemListener {
        void onClickToSet(int type);

        void onClickMenu(int type);
    }

    private final TextView addressView;
    private RpcCommonPoi poi;

    public HomeCompanyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_sug_home_company_item, this);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.sug_item_title)).setText(a.getText(0));
        // Recycled once read, as the framework requires of a TypedArray.
        a.recycle();
        addressView = findViewById(R.id.sug_item_content);
        // A new row starts unset: the not-set text shows and the more button is hidden.
        setPoi(null);
    }

    public void setListener(int type, HomeItemListener listener) {
        setOnClickListener(v -> {
            // Read at click time, so a setPoi that follows setListener still changes where a click
            // goes.
            if (poi == null) {
                listener.onClickToSet(type);
            } else {
                listener.onClickMenu(type);
            }
        });
        findViewById(R.id.sug_item_more).setOnClickListener(v -> listener.onClickMenu(type));
    }

    public void setPoi(RpcCommonPoi poi) {
        this.poi = poi;
        addressView.setText(poi == null ? getContext().getString(R.string.poi_one_address_not_set) : poi.displayName);
        findViewById(R.id.sug_item_more).setVisibility(poi == null ? GONE : VISIBLE);
    }
}
