/*
 * A vertical row with a checkbox above a container for one goods card. setItem only stores the
 * row's data and flags for other code to read. The checkbox state changes through
 * setCheckboxSelected. The checkbox takes clicks only while a listener is set. setCardView moves a
 * card view into the container. reset clears the item and the card but leaves the checkbox state
 * and both flags as they were.
 */
package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.onecar.view.onecar.ICardView;

/**
 * One fee row of the pay page: its checkbox and, under it, the goods card of the row, if any.
 */
public class UniversalTopAreaView extends LinearLayout {

    public final CheckBox checkBox;
    public final FrameLayout cardContainer;
    public UniversalViewModel.TotalFeeItem item;
    public boolean hasDeductionLink;
    public boolean isSaveCard;

    public UniversalTopAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical order puts the checkbox above the card container.
        setOrientation(VERTICAL);
        checkBox = new CheckBox(context);
        // Clicks go to the row's listener, which decides the new state.
        checkBox.setClickable(false);
        addView(checkBox);
        cardContainer = new FrameLayout(context);
        addView(cardContainer);
    }

    public void setItem(UniversalViewModel.TotalFeeItem item, boolean hasDeductionLink, boolean isSaveCard) {
        this.item = item;
        this.hasDeductionLink = hasDeductionLink;
        this.isSaveCard = isSaveCard;
    }

    public void setCheckboxSelected(boolean selected) {
        // Sets the shown state without calling the click listener.
        checkBox.setChecked(selected);
    }

    public void setCheckboxOnClickListener(View.OnClickListener listener) {
        checkBox.setOnClickListener(listener);
        // setOnClickListener makes the view clickable, so this line must follow it for a null
        // listener to leave the checkbox unclickable.
        checkBox.setClickable(listener != null);
    }

    /** Shows the card in this row; null shows none. */
    public void setCardView(ICardView cardView) {
        // Clears the previous card first, so the row holds at most one card.
        cardContainer.removeAllViews();
        // A null or a non-View ICardView leaves the container empty.
        if (cardView instanceof View) {
            View view = (View) cardView;
            // A view can have only one parent, and adding an attached view throws
            // IllegalStateException, so the view is detached first.
            if (view.getParent() instanceof FrameLayout) {
                ((FrameLayout) view.getParent()).removeView(view);
            }
            cardContainer.addView(view);
        }
    }

    public void reset() {
        // The flags and the checkbox state are kept; only the item and the card are cleared.
        item = null;
        cardContainer.removeAllViews();
    }
}
