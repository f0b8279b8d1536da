// Stands in for the map SDK's MapView (com.didi.map.outer.map): the view that shows a map.
package com.didi.map.outer.map;

public class MapView {
}
