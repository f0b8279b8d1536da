/*
 * Provider declares nothing and serves only as a type; NavInfo's fields are final, though the
 * Bundle it holds can still change.
 */
package com.didi.sdk.business.api;

import android.os.Bundle;

/**
 * The map business as the app sees it: what a page hands the map service to show a map in it,
 * and a place to navigate to.
 */
public interface MapServiceProvider {

    interface Provider {
    }

    /** A place to navigate to: its point, name, the source type of the trip and extras. */
    class NavInfo {
        public final double lat;
        public final double lng;
        public final String name;
        public final int sourceType;
        public final Bundle extras;

        /**
         * Values are stored as given; nothing checks the coordinates' ranges or that name or
         * extras are set.
         */
        public NavInfo(double lat, double lng, String name, int sourceType, Bundle extras) {
            this.lat = lat;
            this.lng = lng;
            this.name = name;
            this.sourceType = sourceType;
            this.extras = extras;
        }
    }
}
