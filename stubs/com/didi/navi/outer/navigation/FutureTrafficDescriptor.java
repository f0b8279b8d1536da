// Stands in for the navigation SDK's FutureTrafficDescriptor (com.didi.navi.outer.navigation): a
// toast about the traffic ahead, with its tag and position.
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

public class FutureTrafficDescriptor {
    public String toastInfo;
    public LatLng tagPosition;
    public String tagValue;

    @Override
    public String toString() {
        return "FutureTrafficDescriptor{" + toastInfo + "," + tagValue + "," + tagPosition + "}";
    }
}
