/*
 * Loads asset bitmaps on demand and keeps them in an LruCache. Size is counted in bytes, so the
 * least recently used bitmaps are evicted once the total passes MAX_BYTES.
 */
package logging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps read from the app's assets by path, kept in a memory cache sized in bytes.
 */
public final class BitmapCache {

    /**
     * 4,194,304 bytes. A 512x512 ARGB_8888 bitmap takes 1,048,576 bytes, so four of them fill the
     * cache.
     */
    public static final int MAX_BYTES = 4 * 1024 * 1024;

    private final Context context;
    /**
     * The sizeOf override makes the limit count bytes rather than entries.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(MAX_BYTES) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public BitmapCache(Context context) {
        // The application context is kept so that the cache does not hold an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Null when the asset is missing or not an image. */
    public Bitmap get(String assetPath) {
        Bitmap bitmap = cache.get(assetPath);
        if (bitmap != null) {
            return bitmap;
        }
        // try-with-resources closes the stream even when decoding fails.
        try (InputStream in = context.getAssets().open(assetPath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Logger.error("BitmapCache", "no asset " + assetPath);
            return null;
        }
        // decodeStream returns null for data that is not an image, and nothing is cached then, so
        // every call tries again.
        if (bitmap != null) {
            cache.put(assetPath, bitmap);
        }
        return bitmap;
    }
}
