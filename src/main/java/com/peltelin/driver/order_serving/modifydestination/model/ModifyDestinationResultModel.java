/*
 * Destination change result whose coordinates, flags and type are primitives, so fields absent
 * from the JSON read as 0 or false; a missing isAccept means not accepted.
 */
package com.peltelin.driver.order_serving.modifydestination.model;

import com.peltelin.driver.order_serving.serving.model.StopoverPoint;

import java.util.List;

/**
 * A change of the trip's destination: whether it was accepted, the new destination, the stopovers
 * after the change and the kind of update for the map.
 */
public class ModifyDestinationResultModel {
    public boolean isAccept;
    public double toLat;
    public double toLng;
    public String toAddress;
    public String toPoiId;
    public int updateType;
    public List<StopoverPoint> stopoverPoints;
}
