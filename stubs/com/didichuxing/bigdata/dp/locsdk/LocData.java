// Stands in for the location SDK's LocData (com.didichuxing.bigdata.dp.locsdk): a candidate fix
// with the confidence and transition probability the SDK ranks it by.
package com.didichuxing.bigdata.dp.locsdk;

public class LocData {
    public double lonlat_lng;
    public double lonlat_lat;
    public double confidence;
    public double transprob;
}
