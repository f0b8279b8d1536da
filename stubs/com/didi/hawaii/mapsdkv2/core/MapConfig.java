// Stands in for the map engine's MapConfig (com.didi.hawaii.mapsdkv2.core): the map's language.
package com.didi.hawaii.mapsdkv2.core;

public class MapConfig {
    public String language = "zh";
}
