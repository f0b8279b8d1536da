/*
 * Plain holder of a title, description, timestamp and id, all public.
 */
package navi.route;

public class RouteInfo {

    public String title;
    public String description;
    public long timestamp;
    public String id;
}
