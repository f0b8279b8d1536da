package navi.route;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

/**
 * Route model: points, pass points, named sections and progress counters.
 */
public class Route {

    /**
     * Value of selectedIndex while no segment is selected.
     */
    public static final int INVALID_INDEX = -1;

    public String routeId;

    /**
     * Starts null, unlike the other lists which start empty.
     */
    public ArrayList<LatLng> points;

    public ArrayList<LatLng> passPoints = new ArrayList<>();
    public ArrayList<RouteSectionWithName> sections = new ArrayList<>();
    public ArrayList<LatLng> geoPoints = new ArrayList<>();
    public ArrayList<Long> nodeIds = new ArrayList<>() ;
    /**
     * Starts null, unlike the other lists which start empty.
     */
    public ArrayList<RouteSegment> segments;

    public int length;

    public boolean loaded = false;
    public int selectedIndex = INVALID_INDEX;
    public LatLng origin = null;

    /**
     * Passed and remaining counts both start at zero.
     */
    public int passedCount = 0;
    public int remainingCount = 0;

}
