package app.navigation;

import com.didi.map.outer.model.LatLng;

/**
 * Copying a GuidePoint carries over flag and index but not latLng, so a copy starts with latLng
 * null.
 */
public class GuidePoint extends Landmark {
    public LatLng latLng;
    /**
     * -1 marks a point that has no index yet.
     */
    public int index = -1;
    public int flag = 0;

    public GuidePoint() {
    }

    public GuidePoint(GuidePoint guidePoint) {
        super(guidePoint);
        this.flag = guidePoint.flag;
        this.index = guidePoint.index;
    }
}
