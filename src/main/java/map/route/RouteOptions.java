/*
 * Read-only route option contract: toll avoidance plus route, traffic-mode and vehicle-type codes.
 */
package map.route;

public interface RouteOptions {

    public boolean  isAvoidTolls();

    public int getRouteType();

    public int getTrafficMode();

    public int getVehicleType();

}
