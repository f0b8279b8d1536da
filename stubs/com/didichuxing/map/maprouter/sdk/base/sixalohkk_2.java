// Stands in for the map router SDK's end-point update (com.didichuxing.map.maprouter.sdk.base): the
// new end point and the kind of update (0 when not given).
package com.didichuxing.map.maprouter.sdk.base;

public class sixalohkk_2 {

    public final sixpbmoz_2 endPoint;
    public final int updateType;

    public sixalohkk_2(sixpbmoz_2 endPoint) {
        this(endPoint, 0);
    }

    public sixalohkk_2(sixpbmoz_2 endPoint, int updateType) {
        this.endPoint = endPoint;
        this.updateType = updateType;
    }
}
