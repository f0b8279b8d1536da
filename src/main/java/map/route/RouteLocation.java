/*
 * Plain holder for a location record: timestamp, address, name and city code, with no behaviour.
 */
package map.route;

public class RouteLocation {

    public long timestamp;
    public String address;
    public String name;
    public String cityCode;

}
