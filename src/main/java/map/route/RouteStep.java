/*
 * Plain holder for one route step: turn type, road and next-road names, instruction, icon URL and
 * an arrived flag.
 */
package map.route;

public class RouteStep {

    public int turnType;
    public String roadName;
    public String instruction;
    public String iconUrl;
    public String nextRoad;
    public boolean arrived;

}
