package com.peltelin.driver.order_serving.serving.model;

/**
 * An order in service.
 */
public class NOrderInfo implements servingorder.ServingOrderInfo {
    public String mOrderId;
    /** The order's status code from the server. */
    public int mStatus;
    /** Trip id shared by the orders served together (carpool). */
    public String travelId;

    /** The product line the order belongs to. */
    public String baseProductId;
    /** Whether the trip is recorded; null when the server said nothing. */
    public RecordInfo mRecordInfo;
    /** Set on the order that starts a new trip list: earlier extended recordings end. */
    public boolean needClearExtendRecord;

    public boolean isRecordable() {
        return mRecordInfo != null && mRecordInfo.flag == RecordInfo.FLAG_RECORD;
    }

    public boolean isNotRecordable() {
        return !isRecordable();
    }

    @Override
    public boolean isCarpoolOrder() {
        return travelId != null && !travelId.isEmpty();
    }

    @Override
    public String getTrackId() {
        return mOrderId;
    }

    @Override
    public String getCarpoolTrackId() {
        return travelId;
    }

    @Override
    public int getOrderStatus() {
        return mStatus;
    }

    public boolean isNeedClearExtendRecord() {
        return needClearExtendRecord;
    }
}
