// Stands in for the location SDK's LTE cell location (com.didichuxing.bigdata.dp.locsdk): an LTE
// cell's ids.
package com.didichuxing.bigdata.dp.locsdk;

import android.os.Bundle;
import android.telephony.CellLocation;

public class LteCellLocation extends CellLocation {
    public int tac = -1;
    public int ci = -1;

    @Override
    public void fillInNotifierBundle(Bundle bundle) {
        bundle.putInt("tac", tac);
        bundle.putInt("ci", ci);
    }

    @Override
    public boolean isEmpty() {
        return tac == -1 && ci == -1;
    }

    @Override
    public void setStateInvalid() {
        tac = -1;
        ci = -1;
    }
}
