// Stands in for the VDR SDK's GeoPoint (com.didi.vdr.entity): a point of the road geometry.
package com.didi.vdr.entity;

public class GeoPoint {
    public double latitude;
    public double longitude;
}
