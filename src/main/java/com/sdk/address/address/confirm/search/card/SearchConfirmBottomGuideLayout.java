/*
 * updateConfirmAddress is the one entry that refills the card. It takes the result's chosen POI as
 * the confirm address and lists every other POI with base info as a clickable guide row. When the
 * card switches between showing an address and not, it tells the state listener. Guide row clicks
 * go to the item listener as it is at click time.
 */
package com.sdk.address.address.confirm.search.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;

/**
 * The confirm card of the map search page: the address at the pin, the other addresses around it
 * as guide rows, and the confirm button. Its state is 1 while it shows an address, else 0.
 */
public class SearchConfirmBottomGuideLayout extends LinearLayout {

    public interface BottomCardStateChangeListener {
        /**
         * cardHeight is the card's height at the change, and 0 if the card has not been laid out
         * yet.
         */
        void onBottomCardStateChanged(int oldState, int newState, int cardHeight);

        void onBottomCardSlide(float bottomSlideOffset);
    }

    private final TextView nameView;
    private final TextView addressView;
    private final ViewGroup guideList;
    private BottomCardStateChangeListener stateListener;
    private AppContextProvider.ItemClickListener itemClickListener;
    private RpcPoi confirmAddress;
    private int state;

    public SearchConfirmBottomGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.search_confirm_bottom_guide_layout, this);
        nameView = findViewById(R.id.confirm_guide_name);
        addressView = findViewById(R.id.confirm_guide_address);
        guideList = findViewById(R.id.confirm_guide_list);
    }

    public void setBottomCardStateChangeListener(BottomCardStateChangeListener listener) {
        stateListener = listener;
    }

    public void setItemClickListener(AppContextProvider.ItemClickListener listener) {
        itemClickListener = listener;
    }

    public RpcPoi getConfirmAddress() {
        return confirmAddress;
    }

    /** The height the map's best view leaves free for the card. */
    public int getGuideBestViewCardHeight() {
        return getHeight();
    }

    public void setConfirmButtonClickableAndEnable(boolean enable) {
        // Enabled and clickable are both set from the one flag.
        findViewById(R.id.confirm_guide_destination).setEnabled(enable);
        findViewById(R.id.confirm_guide_destination).setClickable(enable);
    }

    public void updateConfirmAddress(CommonAddressResult result, boolean isFromDrag) {
        // A null result clears the card: both texts become empty, no rows are added and the state
        // goes to 0.
        confirmAddress = result == null ? null : result.poi;
        boolean hasInfo = confirmAddress != null && confirmAddress.base_info != null;
        nameView.setText(hasInfo ? confirmAddress.base_info.displayname : null);
        addressView.setText(hasInfo ? confirmAddress.base_info.address : null);
        guideList.removeAllViews();
        if (result != null && result.poiList != null) {
            for (RpcPoi guide : result.poiList) {
                // Skips the exact confirm object, which SearchPin takes from this same list, and
                // any entry without base info.
                if (guide == confirmAddress || guide.base_info == null) {
                    continue;
                }
                // Inflated with the list as parent for its layout params but not attached, so the
                // addView below adds it once.
                TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.search_confirm_guide_item, guideList, false);
                row.setText(guide.base_info.displayname);
                // Each row's lambda captures its own guide POI.
                row.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(guide);
                    }
                });
                guideList.addView(row);
            }
        }
        // The state starts at 0. A first address changes it from 0 to 1 with one callback; a
        // second address keeps 1 and sends none; a null result then changes it from 1 to 0.
        int newState = confirmAddress != null ? 1 : 0;
        if (newState != state && stateListener != null) {
            stateListener.onBottomCardStateChanged(state, newState, getHeight());
        }
        state = newState;
    }
}
