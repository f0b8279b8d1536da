// Stands in for the map SDK's BitmapDescriptor (com.didi.map.outer.model): a marker icon's bitmap.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
