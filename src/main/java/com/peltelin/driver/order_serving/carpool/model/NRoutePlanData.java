/*
 * Holds the order id of one route plan step.
 */
package com.peltelin.driver.order_serving.carpool.model;

/**
 * One step of a carpool trip's route plan: the order it serves.
 */
public class NRoutePlanData {
    public String oid;
}
