// Stands in for the navigation SDK's traffic request (com.didi.navi.outer.json).
package com.didi.navi.outer.json;

public class sixowfuhcf_2 {
}
