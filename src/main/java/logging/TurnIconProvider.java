/*
 * Builds asset paths for turn icons and loads the bitmaps from a BitmapCache made from the given
 * context. Both getters clear and refill one shared StringBuilder, so each path lives only until
 * the next call; the name left with the small prefix becomes smallPathPrefix + left + @3x.png.
 */
package logging;

import android.content.Context;
import android.graphics.Bitmap;

public final class TurnIconProvider {

    public static final String logTag = "TurnIcon ";
    public static final String largePathPrefix = "didi_nav_sdk/directions_large/";
    public static final String smallPathPrefix = "didi_nav_sdk/directions_small/";
    public static final String imageSuffix = "@3x.png";

    public final StringBuilder pathBuilder = new StringBuilder(50);
    public final BitmapCache bitmapCache;

    public TurnIconProvider(Context context) {
        bitmapCache = new BitmapCache(context);
    }

    public Bitmap getNormalTurnIcon(String iconName) {
        Logger.info(logTag, "getNormalTurnIcon " + iconName);
        // Resetting the length reuses the builder's 50-char buffer instead of allocating a new
        // builder for each lookup.
        pathBuilder.setLength(0);
        pathBuilder.append(smallPathPrefix).append(iconName).append(imageSuffix);
        return bitmapCache.get(pathBuilder.toString());
    }

    public Bitmap getBigTurnIcon(String iconName) {
        Logger.info(logTag, "getBigTurnIcon " + iconName);
        pathBuilder.setLength(0);
        pathBuilder.append(largePathPrefix).append(iconName).append(imageSuffix);
        return bitmapCache.get(pathBuilder.toString());
    }
}
