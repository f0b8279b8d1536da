/*
 * A plain holder of a car route request's parameters in public, mutable fields. The shorter
 * constructor passes a null eventParams to the full one, which copies every argument unchanged,
 * with no checks or defaults.
 */
package route.params;

import java.util.List;

import app.navigation.Landmark;
import nav.PassNode;

/**
 * The parameters of a car route request, kept as they are given.
 */
public class RouteRequestBase {
    public Landmark start;
    public Landmark end;
    public int routeStrategy;
    public boolean isFilterHighway;
    public boolean isFilterToll;
    public int mapType;
    public String mapVersion;
    /**
     * Stored as given, with no range or normalisation.
     */
    public float angle;
    public String map;
    public String trafficVersion;
    /**
     * An int, not a boolean; any value is accepted.
     */
    public int shouldEncrypt;
    public boolean adsorb;
    /**
     * The caller's list reference is kept, not copied, so later changes to that list show up here;
     * it may be null.
     */
    public List<PassNode> passNodes;
    /**
     * Null when the shorter constructor is used.
     */
    public String eventParams;

    public RouteRequestBase(Landmark start, Landmark end, int routeStrategy, boolean isFilterHighway,
                            boolean isFilterToll, int mapType, String mapVersion, float angle, String map,
                            String trafficVersion, int shouldEncrypt, boolean adsorb, List<PassNode> passNodes) {
        this(start, end, routeStrategy, isFilterHighway, isFilterToll, mapType, mapVersion, angle, map,
                trafficVersion, shouldEncrypt, adsorb, passNodes, null);
    }

    public RouteRequestBase(Landmark start, Landmark end, int routeStrategy, boolean isFilterHighway,
                            boolean isFilterToll, int mapType, String mapVersion, float angle, String map,
                            String trafficVersion, int shouldEncrypt, boolean adsorb, List<PassNode> passNodes,
                            String eventParams) {
        this.start = start;
        this.end = end;
        this.routeStrategy = routeStrategy;
        this.isFilterHighway = isFilterHighway;
        this.isFilterToll = isFilterToll;
        this.mapType = mapType;
        this.mapVersion = mapVersion;
        this.angle = angle;
        this.map = map;
        this.trafficVersion = trafficVersion;
        this.shouldEncrypt = shouldEncrypt;
        this.adsorb = adsorb;
        this.passNodes = passNodes;
        this.eventParams = eventParams;
    }
}
