/*
 * Maps GlideRequestBuilder requests onto Glide 4. Every call first picks a RequestManager from the
 * most specific host the builder or source carries; request then sets the resource type and the
 * model, and each load variant picks the target: an adapter built from null, an ImageView, or a
 * listener at full size.
 */
package appinfo

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import provider.GlideProvider
import spi.ServiceProvider
import target.TargetListener
import zenvoro.GlideRequestBuilder
import zenvoro.GlideRequestSource

/**
 * ZenvoRo's provider on Glide 4: a request runs under the RequestManager of its most specific host.
 */
@ServiceProvider(GlideProvider::class)
class Glide4xProvider : GlideProvider {

    override fun <R> load(builder: GlideRequestBuilder<R>) {
        // Nothing comes back to the caller; the result goes to a SimpleTargetAdapter built from
        // null.
        request(builder).into(SimpleTargetAdapter<R>(null))
    }

    override fun <R> loadInto(builder: GlideRequestBuilder<R>, imageView: ImageView) {
        request(builder).into(imageView)
    }

    override fun <R> loadTarget(builder: GlideRequestBuilder<R>, target: TargetListener<R>) {
        // SIZE_ORIGINAL on both sides asks Glide for the resource at its own size rather than at a
        // view's size.
        request(builder).into(CustomTargetAdapter(target, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
    }

    override fun clear(source: GlideRequestSource) {
        // Pauses the requests of the source's host; a source with no host does nothing, through
        // the safe call.
        manager(source.getContext(), source.getActivity(), source.getFragmentActivity(),
            source.getSupportFragment(), source.getFragment(), source.getView())?.pauseRequests()
    }

    override fun preload(source: GlideRequestSource) {
        // Resumes that host's requests; again nothing happens when the source has no host.
        manager(source.getContext(), source.getActivity(), source.getFragmentActivity(),
            source.getSupportFragment(), source.getFragment(), source.getView())?.resumeRequests()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> request(b: GlideRequestBuilder<R>): RequestBuilder<R> {
        // Unlike clear and preload, a request with no host fails at once with
        // IllegalStateException.
        val manager = manager(b.context, b.activity, b.fragmentActivity, b.supportFragment, b.fragment, b.view)
            ?: throw IllegalStateException("image request without a host")
        val typed: RequestBuilder<*> = when (b.type) {
            GlideRequestBuilder.Type.BITMAP -> manager.asBitmap()
            GlideRequestBuilder.Type.FILE -> manager.asFile()
            GlideRequestBuilder.Type.GIF -> manager.asGif()
            GlideRequestBuilder.Type.DRAWABLE -> manager.asDrawable()
        }
        // The cast holds only when the builder's R matches its type, such as Bitmap for BITMAP.
        return typed.load(b.model) as RequestBuilder<R>
    }

    @Suppress("DEPRECATION")
    private fun manager(
        context: android.content.Context?, activity: android.app.Activity?,
        fragmentActivity: androidx.fragment.app.FragmentActivity?,
        supportFragment: androidx.fragment.app.Fragment?, fragment: android.app.Fragment?,
        view: android.view.View?
    ): RequestManager? = when {
        // Precedence runs view, support fragment, platform fragment, FragmentActivity, Activity,
        // then plain context; a builder with both a view and an activity binds to the view.
        view != null -> Glide.with(view)
        supportFragment != null -> Glide.with(supportFragment)
        fragment != null -> Glide.with(fragment)
        fragmentActivity != null -> Glide.with(fragmentActivity)
        activity != null -> Glide.with(activity)
        context != null -> Glide.with(context)
        else -> null
    }
}
