/*
 * Holds one route request: the start and end landmarks, routing options and pass nodes handed to
 * RouteRequestBase, plus a mode value kept only in this class.
 */
package route.params;

import java.util.List;

import app.navigation.Landmark;
import nav.PassNode;

public class RouteRequest extends RouteRequestBase {

    /**
     * Neither constructor sets this, so it stays 0 until setMode is called after construction.
     */
    public int mode = 0;

    public RouteRequest(Landmark start, Landmark end
            , int routeStrategy, boolean isFilterHighway
            , boolean isFilterToll, int mapType
            , String mapVersion, float angle
            , String map, String trafficVersion
            , int shouldEncrypt, boolean adsorb
            , List<PassNode> mPassNodes) {
        super(start, end, routeStrategy, isFilterHighway
                , isFilterToll, mapType
                , mapVersion, angle
                , map, trafficVersion
                , shouldEncrypt, adsorb
                , mPassNodes);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Same as the first constructor, except that it also forwards eventParams, the only difference
     * between the two base calls.
     */
    public RouteRequest(Landmark start, Landmark end
            , int routeStrategy
            , boolean isFilterHighway, boolean isFilterToll, int mapType
            , String mapVersion, float angle, String map, String trafficVersion
            , int shouldEncrypt, boolean adsorb, List<PassNode> mPassNodes
            , String eventParams) {
        super(start, end, routeStrategy
                , isFilterHighway, isFilterToll, mapType
                , mapVersion, angle, map, trafficVersion
                , shouldEncrypt, adsorb, mPassNodes
                , eventParams);
    }
}
