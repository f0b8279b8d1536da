// Stands in for the map SDK's LatLngBounds (com.didi.map.outer.model): a bounding box.
package com.didi.map.outer.model;

public class LatLngBounds {
}
