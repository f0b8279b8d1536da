// Stands in for the map router SDK's navigating contract (com.didichuxing.map.maprouter.sdk.base):
// a route contract that the router also tells of the navigation: its texts and voice, the car's
// moves, speed, eta and distance left, a new route and the navigation's end.
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;
import com.didi.navi.core.model.NavSpeedInfo;

public interface INaviContract extends IRouteContract {

    void sixqujwl(String text);

    void sixzserdimz(map.route.sixhkzvquy_2 ttsText);

    void sixgypada(LatLng newCarPos, LatLng preCarPos);

    void sixhqfzznde(NavSpeedInfo navSpeedInfo);

    boolean sixmoidigmej();

    void sixroiqixbyb(int eta, int eda);

    void sixfunrtwxb();

    void sixpqdkzt(int distance);

    void sixypkip();
}
