/*
 * Encodes a bitmap as PNG into an in-memory byte array, optionally freeing the bitmap afterwards.
 */
package shareutil;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap to PNG bytes.
 */
public final class BitmapEncoder {

    public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling happens only after compress has read the pixels; with recycle true the caller
        // must not touch the bitmap again.
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
