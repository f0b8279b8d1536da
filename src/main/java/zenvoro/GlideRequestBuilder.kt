/*
 * Collects an image request's host objects, model and result kind through chained calls, then
 * passes itself to ZenvoRo from into or submit. load and the as* calls belong before that
 * hand-off, which passes this same builder object, not a copy. The last as* call decides the type.
 */
package zenvoro

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import target.TargetListener

/**
 * One image request: the hosts it is bound to, the model to load and the kind of result; into and
 * submit hand it to ZenvoRo's provider.
 */
class GlideRequestBuilder<R>(
    val context: Context?,
    val activity: Activity?,
    val fragmentActivity: FragmentActivity?,
    val supportFragment: androidx.fragment.app.Fragment?,
    val fragment: android.app.Fragment?,
    val view: View?
) {

    enum class Type { DRAWABLE, BITMAP, FILE, GIF }

    /**
     * Changed only by load, and null if load is never called.
     */
    var model: Any? = null
        private set

    /**
     * DRAWABLE unless an as* call changes it.
     */
    var type: Type = Type.DRAWABLE
        private set

    fun load(model: Any?): GlideRequestBuilder<R> {
        this.model = model
        return this
    }

    fun asDrawable(): GlideRequestBuilder<R> = apply { type = Type.DRAWABLE }

    fun asBitmap(): GlideRequestBuilder<R> = apply { type = Type.BITMAP }

    fun asFile(): GlideRequestBuilder<R> = apply { type = Type.FILE }

    fun asGif(): GlideRequestBuilder<R> = apply { type = Type.GIF }

    fun into(imageView: ImageView) {
        ZenvoRo.loadInto(this, imageView)
    }

    /**
     * Only this overload involves the type parameter R, which the target listener is typed with.
     */
    fun into(target: TargetListener<R>) {
        ZenvoRo.loadTarget(this, target)
    }

    /** Loads without a view or target, e.g. to fill the cache. */
    fun submit() {
        ZenvoRo.load(this)
    }
}
