/*
 * Plain public-field holder for one lane or guidance item. It carries a position, index, shape and
 * icon names, an optional bitmap, texts, style codes, a distance and a colour code, and toString
 * gives a one-line debug form.
 */
package navigation;

import android.graphics.Bitmap;

import com.didi.map.outer.model.LatLng;

public class NavigationLaneDescriptor {

    public LatLng position = null;
    public int laneIndex;
    public String shapeName;
    public String iconName;
    public Bitmap iconBitmap = null;
    public String text;
    public String description;
    public int lineStyle;
    public int lineType;
    public long distanceMeters;
    public String labelText;
    public int laneCount;
    public int colorCode;

    /**
     * Omits iconBitmap and labelText. A null position or string prints as "null".
     */
    @Override
    public String toString() {
        return "NavigationLaneDescriptor{ " +
                laneIndex +
                ","+position+
                ","+shapeName+
                ","+text+
                ","+iconName+
                ","+lineStyle+
                ","+lineType+
                ","+distanceMeters+
                ","+laneCount+
                ","+ description+
                ","+ colorCode+
                '}';
    }
}
