/*
 * Holds the pay page's row data: channel, state, deduction links and how each row can be selected.
 */
package com.kf.universal.pay.biz.model;

/**
 * What the pay page shows.
 */
public class UniversalViewModel {

    /** One fee or deduction row. */
    public static class TotalFeeItem {
        public int channel;
        public int status;
        public String deductionId;
        public String deductionLink;
        public String brandCouponId;
        public boolean isCheckable;
        public int selectStatus;
    }
}
