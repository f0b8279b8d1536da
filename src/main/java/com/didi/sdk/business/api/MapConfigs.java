/*
 * Config has no fields, so it only gives the map settings a type.
 */
package com.didi.sdk.business.api;

/**
 * The map service's settings.
 */
public final class MapConfigs {

    public static class Config {
    }
}
