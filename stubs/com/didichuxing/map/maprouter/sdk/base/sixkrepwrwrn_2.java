// Stands in for the map router SDK's pick-up contract (com.didichuxing.map.maprouter.sdk.base): the
// driver goes to the passenger.
package com.didichuxing.map.maprouter.sdk.base;

public interface sixkrepwrwrn_2 extends INaviContract {

    void sixpbmoz(String deviceId);

    boolean sixgffmmwisb();
}
