// Stands in for the map SDK's DidiMap (com.didi.map.outer.map), a renderer's map object: it keeps
// the markers added to it.
package com.didi.map.outer.map;

import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class DidiMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** The info window shown over the car marker. */
    public interface sixypkip_2 {
    }

    private final List<Marker> markers = new ArrayList<>();

    /** Adds a marker made from the options. */
    public Marker g(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }
}
