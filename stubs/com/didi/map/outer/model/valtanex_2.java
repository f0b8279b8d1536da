// Stands in for the map SDK's camera position (com.didi.map.outer.model).
package com.didi.map.outer.model;

public class valtanex_2 {
}
