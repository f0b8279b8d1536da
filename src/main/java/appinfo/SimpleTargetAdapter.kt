/*
 * Forwards each Glide SimpleTarget callback to an optional TargetListener, calling the base
 * implementation first except when a resource is ready. No size is passed, so the target asks
 * Glide for the resource's original size.
 */
package appinfo

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import target.TargetListener

internal class SimpleTargetAdapter<Z>(
    private val mTargetWrapper: TargetListener<Z>?
): SimpleTarget<Z>() {

    override fun onDestroy() {
        super.onDestroy()
        mTargetWrapper?.onDestroy()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        super.onLoadCleared(placeholder)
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
     * The transition argument is ignored, and the listener gets only the loaded resource, which is
     * never null here.
     */
    override fun onResourceReady(resource: Z & Any, transition: Transition<in Z>?) {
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
