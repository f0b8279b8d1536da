// Stands in for the location SDK's VDR extra (com.didichuxing.bigdata.dp.locsdk.common): the
// engine's slope (0 out of, 1 into a tunnel) and confidence (0 high, 1 low) states of a fix.
package com.didichuxing.bigdata.dp.locsdk.common;

public class DLocationExtraVDRInfo implements DLocationExtra {
    public int slopeStatus = -1;
    public int lowConfidenceStatus = -1;

    public int getSlopeStatus() {
        return slopeStatus;
    }

    public int getLowConfidenceStatus() {
        return lowConfidenceStatus;
    }
}
