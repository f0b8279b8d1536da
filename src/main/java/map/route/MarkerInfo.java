/*
 * Mutable marker description holding a type code, title, snippet, a LatLng position and a Bitmap
 * icon, both null until set.
 */
package map.route;

import android.graphics.Bitmap;

import com.didi.common.map.model.LatLng;

public class MarkerInfo {

    public int markerType;
    public String title;
    public String snippet;
    public LatLng position = null;
    public Bitmap icon = null;
}
