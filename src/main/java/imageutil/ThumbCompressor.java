/*
 * Decodes the bytes once, then compresses the bitmap and halves its sides until the output fits or
 * a side reaches one pixel.
 */
package imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Makes a share thumbnail of an image within MAX_BYTES (the limit of a chat card's thumbnail).
 */
public final class ThumbCompressor {

    public static final int MAX_BYTES = 32 * 1024;

    /**
     * JPEG bytes of the image, scaled down until they fit MAX_BYTES; null when the bytes are no
     * image. With keepPng a PNG is tried first.
     */
    public static byte[] compress(byte[] image, boolean keepPng) {
        Bitmap bitmap = image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            return null;
        }
        Bitmap.CompressFormat format = keepPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // Example: a 1000×800 image with keepPng is tried as PNG, then at 500×400 as JPEG, then at
        // 250×200, and so on.
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(format, 85, out);
            // A side of 1 also ends the loop, so the result can still be over MAX_BYTES.
            if (out.size() <= MAX_BYTES || bitmap.getWidth() <= 1 || bitmap.getHeight() <= 1) {
                return out.toByteArray();
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            // Every try after the first is JPEG.
            format = Bitmap.CompressFormat.JPEG;
        }
    }
}
