// Stands in for the VDR SDK's DidiVDRLocation (com.didi.vdr.entity): a fix the VDR engine puts out, with its
// time in milliseconds.
package com.didi.vdr.entity;

public class DidiVDRLocation {
    public long ts;

    public DidiVDRLocation(long ts) {
        this.ts = ts;
    }
}
