/*
 * Downloads a URL to a file on a pool thread and reports the result back on the main thread. load
 * hands a task to AsyncTask's shared thread pool. The task streams the URL into a file under the
 * cache's share folder, then posts one Runnable through UiThreadHandler, which calls either
 * onSuccess with the file's absolute path or onFailed.
 */
package shareutil;

import android.content.Context;
import android.os.AsyncTask;

import com.didi.sdk.util.UiThreadHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an image into the cache's share folder (which the FileProvider hands out) off the main thread; the callback runs on the main thread.
 */
public final class ImageLoader2 {

    public interface ImageLoadCallback {
        void onSuccess(String url, String imagePath);

        void onFailed();
    }

    public static void load(final Context context, final String url, final ImageLoadCallback callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(context.getCacheDir(), "share");
                // The mkdirs result is not checked; if the folder is still missing, opening the
                // output stream throws and the load ends in onFailed.
                dir.mkdirs();
                // The file name is the URL's hashCode in hex, so the same URL reuses and
                // overwrites the same file; a hashCode of 255 gives "ff", and -1 gives "ffffffff"
                // because toHexString treats the int as unsigned.
                final File file = new File(dir, Integer.toHexString(url.hashCode()));
                boolean ok;
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                // The flag is copied into a final variable because the anonymous Runnable below
                // can only capture effectively final locals.
                final boolean loaded = ok;
                UiThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded) {
                            callback.onSuccess(url, file.getAbsolutePath());
                        } else {
                            callback.onFailed();
                        }
                    }
                });
            }
        });
    }
}
