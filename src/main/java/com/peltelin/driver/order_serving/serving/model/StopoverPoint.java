/*
 * A stopover from the server, used both in NOrderInfo and in the destination change result.
 */
package com.peltelin.driver.order_serving.serving.model;

/**
 * A stopover of the trip; status 0 while it is not yet reached.
 */
public class StopoverPoint {
    public String stopId;
    public String name;
    public String poiId;
    public double lat;
    public double lng;
    public int status;
}
