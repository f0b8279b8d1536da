// Stands in for the FLP SDK's NetLocation (com.didi.flp.data_structure): a network-resolved fix.
package com.didi.flp.data_structure;

public class NetLocation {
    public double latitude;
    public double longitude;
    public float accuracy;
}
