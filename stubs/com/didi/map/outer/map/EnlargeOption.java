// Stands in for the map SDK's EnlargeOption (com.didi.map.outer.map): where the junction enlarge view
// is drawn, and whether in the night style.
package com.didi.map.outer.map;

import android.graphics.Rect;

public class EnlargeOption {

    private final Rect rect;
    private final boolean dark;

    public EnlargeOption(Rect rect, boolean dark) {
        this.rect = rect;
        this.dark = dark;
    }

    public Rect getRect() {
        return rect;
    }

    public boolean isDark() {
        return dark;
    }
}
