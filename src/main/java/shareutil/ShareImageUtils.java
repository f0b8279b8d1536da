/*
 * Helpers for handing images to other apps: the FileProvider authority string built from the
 * package name, and a downscale that fits a bitmap inside a box.
 */
package shareutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Share image sizing and the file provider that hands images to other apps.
 */
public final class ShareImageUtils {

    /** The authority of the app's FileProvider (see the manifest). */
    public static String getFileProviderAuthority(Context context) {
        // For package "com.example.app" this gives "com.example.app.fileprovider".
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * The bitmap scaled to fit width x height, keeping its aspect ratio (CENTER and the other
     * types alike); null stays null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, ImageView.ScaleType type, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        // The ratio is capped at 1 so small images are never enlarged; a 400x200 bitmap in a
        // 100x100 box gets min(0.25, 0.5) = 0.25 and becomes 100x50.
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        // Math.max keeps each side at least 1 pixel, since createScaledBitmap rejects a zero width
        // or height.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // When the size is unchanged, createScaledBitmap can return the same bitmap, so recycling
        // it then would free the result.
        if (recycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
