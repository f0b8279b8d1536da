// Stands in for the common map SDK's MapPadding (com.didi.common.map.model): the map's padding in
// pixels, left, top, right and bottom.
package com.didi.common.map.model;

public class MapPadding {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public MapPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "MapPadding(" + left + "," + top + "," + right + "," + bottom + ")";
    }
}
