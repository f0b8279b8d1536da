// Stands in for the navigation SDK's passenger route request (com.didi.navi.outer.json).
package com.didi.navi.outer.json;

public class sixzserdimz_2 {
}
