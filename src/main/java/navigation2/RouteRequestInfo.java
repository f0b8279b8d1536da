/*
 * Plain holder grouping a route version, route offset and enabled flag, with no logic.
 */
package navigation2;

import navigation.RouteOffset;
import navigation.RouteVersion;

public class RouteRequestInfo {
    public RouteVersion version;
    public RouteOffset offset;
    public boolean enabled;
}
