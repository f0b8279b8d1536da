package com.peltelin.driver.order_serving.serving.model;

/**
 * An order in service.
 */
public class NOrderInfo {
    public String mOrderId;
    /** The order's status code from the server. */
    public int mStatus;
    /** Trip id shared by the orders served together (carpool). */
    public String travelId;
}
