/*
 * Keeps one process-wide cache directory named feedback under the app's cache directory.
 * initCacheDir sets it, and until that runs with a non-null Context, getCacheDir returns null.
 */
package feedback.core;

import android.content.Context;

import java.io.File;

public class FeedbackCache {

    public static File cacheDir;

    public static File getCacheDir() {
        return cacheDir;
    }

    public static void ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void initCacheDir(Context context) {
        // A null context leaves any directory set earlier in place.
        if (context == null) {
            return;
        }
        File path = context.getCacheDir();
        FeedbackCache.cacheDir = new File(path, "feedback");
        ensureDir(cacheDir);
    }
}
