// Stands in for the map SDK's Marker (com.didi.map.outer.model): a marker on the map, keeping its
// options, click listener and info-window state.
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

public class Marker {

    private final MarkerOptions options;
    private DidiMap.OnMarkerClickListener clickListener;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setOnClickListener(DidiMap.OnMarkerClickListener listener) {
        clickListener = listener;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public DidiMap.OnMarkerClickListener getOnClickListener() {
        return clickListener;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
