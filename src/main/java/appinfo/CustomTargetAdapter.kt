/*
 * Bridges Glide's CustomTarget, sized to the given width and height, to an optional
 * TargetListener. Each event runs Glide's base handling first where one exists, then forwards to
 * the listener. With a null listener, only the base handling runs.
 */
package appinfo

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import target.TargetListener

internal class CustomTargetAdapter<T>(
    private val mTargetWrapper: TargetListener<T>?,
    width: Int, height: Int
): CustomTarget<T>(width, height) {

    override fun onDestroy() {
        super.onDestroy()
        mTargetWrapper?.onDestroy()
    }

    /**
     * There is no super call because CustomTarget leaves this callback abstract, so forwarding is
     * all the handling it gets.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        mTargetWrapper?.onLoadCleared(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        mTargetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        mTargetWrapper?.onLoadStarted(placeholder)
    }

    /**
     * The transition is dropped, so the listener receives only the non-null resource.
     */
    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        mTargetWrapper?.onResourceReady(resource)
    }

    override fun onStart() {
        super.onStart()
        mTargetWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mTargetWrapper?.onStop()
    }
}
