/*
 * A named place with address, phone and map location, layered on NavNode, offering value equality,
 * copying and a distance check. equals compares only address, phone and location through a helper,
 * so two landmarks with different names can still be equal. copy and the copy constructor differ:
 * copy carries the name but not nodeData, while the constructor carries nodeData but not the name.
 */
package app.navigation;

import com.didi.map.outer.model.LatLng;

import app.map.GeoUtils;

import navbase.NavNode;

public class Landmark extends NavNode {
    public static final int TYPE_NONE = 0;

    public String name = "";
    public String address = "";
    public String phone = "";
    public LatLng location;

    public Landmark() {
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Landmark) {
            Landmark landmark = (Landmark)other;
            if (!com.didi.hawaii.utils.sixroiqixbyb_2.sixydjlkwu(landmark.address, this.address)) {
                return false;
            } else if (!com.didi.hawaii.utils.sixroiqixbyb_2.sixydjlkwu(landmark.phone, this.phone)) {
                return false;
            } else if (!com.didi.hawaii.utils.sixroiqixbyb_2.sixydjlkwu(landmark.location, this.location)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public Landmark copy() {
        Landmark copy = new Landmark();
        copy.name = this.name;
        copy.address = this.address;
        copy.phone = this.phone;
        if (this.location != null) {
            copy.location = new LatLng(this.location);
        }

        return copy;
    }

    /**
     * Returns false whenever either location is null; otherwise the bound is inclusive, so a
     * distance exactly equal to maxDistance counts as within.
     */
    public boolean isWithin(Landmark other, int maxDistance) {
        if (this.location != null && other.location != null) {
            return GeoUtils.distanceBetween(this.location, other.location) <= maxDistance;
        } else {
            return false;
        }
    }

    public Landmark(Landmark landmark) {
        this.address = landmark.address;
        this.phone = landmark.phone;
        this.location = new LatLng(landmark.location);
        this.nodeData = landmark.nodeData;
    }
}
