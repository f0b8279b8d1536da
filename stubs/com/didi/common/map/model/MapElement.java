// Stands in for the common map SDK's MapElement (com.didi.common.map.model): one drawn element.
package com.didi.common.map.model;

public class MapElement {
}
