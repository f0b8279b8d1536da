package provider;

import android.widget.ImageView;

import target.TargetListener;
import zenvoro.GlideRequestBuilder;
import zenvoro.GlideRequestSource;

/**
 * The image loader behind ZenvoRo, found through the plugin loader (META-INF/services).
 */
public interface GlideProvider {

    <R> void load(GlideRequestBuilder<R> builder);

    <R> void loadInto(GlideRequestBuilder<R> builder, ImageView imageView);

    <R> void loadTarget(GlideRequestBuilder<R> builder, TargetListener<R> target);

    /** Stops the requests of the source's host. */
    void clear(GlideRequestSource source);

    /** Lets the requests of the source's host run again. */
    void preload(GlideRequestSource source);
}
