// Stands in for the map SDK's StreetViewOfDest (com.didi.map.core.element): the street view
// of a destination.
package com.didi.map.core.element;

public class StreetViewOfDest {
}
