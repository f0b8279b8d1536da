// Stands in for the map router SDK's send-off contract (com.didichuxing.map.maprouter.sdk.base): the
// driver takes the passenger to the destination; the router tells it of each stopover reached and
// of each one within 200 metres.
package com.didichuxing.map.maprouter.sdk.base;

public interface sixwhfrkk_2 extends INaviContract {

    void sixeetqukhj(sixoxpdvi_2 passWayPoint);

    void sixgehqaodlk(sixoxpdvi_2 passWayPoint, boolean show);
}
