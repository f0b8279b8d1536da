// Stands in for the map SDK's ReasonForUnreasonableRouteIconParam
// (com.didi.map.core.element): an icon explaining a detour on a route.
package com.didi.map.core.element;

public class ReasonForUnreasonableRouteIconParam {
}
