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
    /**
     * The pass point's number among the route's pass points, -1 while it has none, and the node
     * it stands for.
     */
    public int passIndex = -1;
    public int nodeType;
    public String nodeName;
    public String nodeLabel;
    public long nodeId;

    public GuidePoint() {
    }

    public GuidePoint(GuidePoint guidePoint) {
        super(guidePoint);
        this.flag = guidePoint.flag;
        this.index = guidePoint.index;
    }
}
