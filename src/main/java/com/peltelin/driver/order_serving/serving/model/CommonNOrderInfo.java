/*
 * Base order fields shared by the serving models; NOrderInfo reads mStatus back as both the
 * serving stage and the order status.
 */
package com.peltelin.driver.order_serving.serving.model;

/**
 * What every order in service has: its id and its status, which is also its serving stage (1
 * going to the passenger, 2 waiting at the pick-up, 3 picked up, 4 taking the passenger to the
 * destination; any other value: no longer served).
 */
public class CommonNOrderInfo {
    public String mOrderId;
    /** The order's status code from the server. */
    public int mStatus;
}
