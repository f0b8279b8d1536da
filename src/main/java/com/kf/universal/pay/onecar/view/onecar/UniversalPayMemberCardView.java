/*
 * An empty FrameLayout typed as ICardView, so setCardView can place it in a row.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.widget.FrameLayout;

public class UniversalPayMemberCardView extends FrameLayout implements ICardView {

    public UniversalPayMemberCardView(Context context) {
        super(context);
    }
}
