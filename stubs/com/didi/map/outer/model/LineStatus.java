// Stands in for the map SDK's LineStatus (com.didi.map.outer.model): how a route line is drawn.
package com.didi.map.outer.model;

public class LineStatus {
}
