/*
 * An empty FrameLayout typed as ICardView, so UniversalTopAreaView.setCardView accepts it into a
 * row.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.widget.FrameLayout;

public class UniversalPayDiscountPackageView extends FrameLayout implements ICardView {

    public UniversalPayDiscountPackageView(Context context) {
        super(context);
    }
}
