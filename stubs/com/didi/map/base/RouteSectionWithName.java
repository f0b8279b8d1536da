// Stands in for the map SDK's RouteSectionWithName (com.didi.map.base): a named stretch of a
// route.
package com.didi.map.base;

public class RouteSectionWithName {
}
