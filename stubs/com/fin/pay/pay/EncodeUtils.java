// Stand-in for the finance pay SDK's holder of the current pay view's params, null when none.
package com.fin.pay.pay;

import com.fin.pay.pay.model.pay.FinPayViewParams;

public final class EncodeUtils {

    private static final EncodeUtils INSTANCE = new EncodeUtils();
    private volatile FinPayViewParams viewParams;

    public static EncodeUtils getInstance() {
        return INSTANCE;
    }

    public FinPayViewParams getViewParams() {
        return viewParams;
    }

    public void setViewParams(FinPayViewParams viewParams) {
        this.viewParams = viewParams;
    }
}
