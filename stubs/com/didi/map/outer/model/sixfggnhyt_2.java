// Stands in for the map SDK's map element type (com.didi.map.outer.model) that navigation
// zooms to.
package com.didi.map.outer.model;

public class sixfggnhyt_2 {
}
