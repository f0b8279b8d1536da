// Stands in for the navigation SDK's NaviPoi (com.didi.hawiinav.v2.request.params): a
// navigation destination.
package com.didi.hawiinav.v2.request.params;

public class NaviPoi {
}
