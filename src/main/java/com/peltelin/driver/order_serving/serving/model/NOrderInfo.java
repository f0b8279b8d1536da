/*
 * Full order model from the server, also exposed to the map through ServingOrderInfo: the track id
 * is the order id, the carpool track id is the travel id and the order status is mStatus. The
 * recording, carpool and stage checks are all derived from mRecordInfo, travelId and mStatus.
 */
package com.peltelin.driver.order_serving.serving.model;

import java.util.List;

/**
 * An order in service.
 */
public class NOrderInfo extends CommonNOrderInfo implements servingorder.ServingOrderInfo {
    /** Trip id shared by the orders served together (carpool). */
    public String travelId;

    /** The product line the order belongs to. */
    public String baseProductId;
    /** Whether the trip is recorded; null when the server said nothing. */
    public RecordInfo mRecordInfo;
    /** Set on the order that starts a new trip list: earlier extended recordings end. */
    public boolean needClearExtendRecord;

    public boolean isRecordable() {
        // Recordable only with a record info whose flag is exactly FLAG_RECORD; a null record info
        // or a flag of 0 both mean not recordable.
        return mRecordInfo != null && mRecordInfo.flag == RecordInfo.FLAG_RECORD;
    }

    public boolean isNotRecordable() {
        return !isRecordable();
    }

    @Override
    public boolean isCarpoolOrder() {
        // A null or empty travel id means a single order; a travelId of "" is not carpool.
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

    public long passenger_id;
    /** The route's extra information that the server gives for the map. */
    public String routeExtraInfo;
    /** The ride-share kind of the order, for the map. */
    public int hhSfcType;
    /** 0: the price is fixed before the trip. */
    public int priceType;
    /**
     * The from and to coordinates are primitives, so an absent coordinate reads as 0.
     */
    public double mFromLat;
    public double mFromLng;
    public String mFromAddr;
    public String mFromPoiId;
    public double mToLat;
    public double mToLng;
    public String mToAddr;
    public String mToPoiId;
    /** The wait rules at the pick-up; null when the server gave none. */
    public OrderLateControl lateControl;
    public List<StopoverPoint> stopoverPoints;

    public String getRouteExtraInfo() {
        return routeExtraInfo;
    }

    /** The serving stage, as the status gives it. */
    public int getServingStage() {
        return mStatus;
    }

    /** Whether the order is still served (stages 1 to 4). */
    public boolean isServing() {
        // Stages 1 to 4 are inclusive, so a status of 0, 5 or below 0 is not serving.
        return mStatus >= 1 && mStatus <= 4;
    }
}
