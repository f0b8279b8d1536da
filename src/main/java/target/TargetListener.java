/*
 * Generic callback for loading a resource of type T. It pairs lifecycle hooks with load events
 * that carry a placeholder, an error drawable or the loaded resource.
 */
package target;

import android.graphics.drawable.Drawable;

/**
 * Told the stages of one image load that ZenvoRo delivers to a target rather than into an ImageView.
 */
public interface TargetListener<T> {

    void onStart();

    void onStop();

    void onDestroy();

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(T resource);

    void onLoadCleared(Drawable placeholder);
}
