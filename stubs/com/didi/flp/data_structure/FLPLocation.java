// Stands in for the FLP SDK's FLPLocation (com.didi.flp.data_structure): a fused fix.
package com.didi.flp.data_structure;

public class FLPLocation {
    public double latitude;
    public double longitude;
    public float accuracy;
    public long time;
}
