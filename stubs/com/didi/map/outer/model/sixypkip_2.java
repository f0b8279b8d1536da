// Stands in for the map SDK's bitmap descriptor of the car marker (com.didi.map.outer.model).
package com.didi.map.outer.model;

public class sixypkip_2 {
}
