// Stands in for the navigation SDK's NavigationNodeDescriptor (com.didi.navi.outer.navigation): a
// pass point of a route: a position, b point index, c pass-point number, d reached, e node type,
// f label, g name, h node id.
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

public class NavigationNodeDescriptor {
    public LatLng a;
    public int b;
    public int c;
    public boolean d;
    public int e;
    public String f;
    public String g;
    public long h;
}
