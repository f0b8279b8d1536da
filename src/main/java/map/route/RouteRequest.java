/*
 * Route request carrying origin and destination strings and an int mode, all set through the
 * single constructor.
 */
package map.route;

public class RouteRequest {

    public String origin;
    public String destination;
    public int mode;

    public RouteRequest(String origin, String destination, int mode){
        this.origin = origin;
        this.destination = destination;
        this.mode = mode;
    }
}
