/*
 * Image loading contract that delivers each result as a Uri to the nested ImageCallback instead of
 * returning it.
 */
package app.bridge2;

import android.net.Uri;

public interface ImageLoader2 {
  void loadImage(int img, ImageCallback callback);
  void preload(ImageCallback callback);

  interface ImageCallback {
    void onImageLoaded(Uri uri);
  }
}
