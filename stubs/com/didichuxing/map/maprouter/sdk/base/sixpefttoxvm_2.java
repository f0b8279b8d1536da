// Stands in for the map router SDK's waiting contract (com.didichuxing.map.maprouter.sdk.base): the
// driver waits at the pick-up point; nothing is navigated.
package com.didichuxing.map.maprouter.sdk.base;

public interface sixpefttoxvm_2 extends IRouteContract {

    boolean sixudvfiik();
}
