// Stands in for the navigation SDK's RouteStrategy (com.didi.hawiinav.v2.request.params).
package com.didi.hawiinav.v2.request.params;

public class RouteStrategy {
}
