/*
 * Fixed base URLs for the POI and common services; getCommonServerUrl returns the same string as
 * commonServerUrl.
 */
package com.sdk.address.util;

public class ServerUrls {


    public static final String poiServerUrl = "https://poi.map.provider.example";

    public static String   getCommonServerUrl() {
        return "https://common.service.example";
    }

    public static final String commonServerUrl = "https://common.service.example";
}
