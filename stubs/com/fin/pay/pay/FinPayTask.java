// Stand-in for the finance pay SDK's current task: the params of the pay in progress, null when none.
package com.fin.pay.pay;

import com.fin.pay.pay.model.pay.AbsParams;

public final class FinPayTask {

    private static final FinPayTask INSTANCE = new FinPayTask();
    private volatile AbsParams payParams;

    public static FinPayTask getInstance() {
        return INSTANCE;
    }

    public AbsParams getPayParams() {
        return payParams;
    }

    public void setPayParams(AbsParams payParams) {
        this.payParams = payParams;
    }
}
