package com.didi.sdk.business.api;

/**
 * What a page hands the map service to show a map in it.
 */
public final class MapServiceProvider {

    public interface Provider {
    }
}
