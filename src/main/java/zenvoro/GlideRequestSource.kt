/*
 * Collects the hosts a request may be tied to (context, activity, fragment activity, support
 * fragment, platform fragment and view) through setters that each return this instance for
 * chaining. Each load or as call then builds a new GlideRequestBuilder from whatever hosts are set
 * at that moment and fixes its result type. detach and attach hand the whole source to ZenvoRo,
 * and clear resets every host to null.
 */
package zenvoro

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.io.File

class GlideRequestSource {

    /**
     * Every host starts null and none is required. Several may be set at once, because no setter
     * touches the others.
     */
    private var context: Context? = null
    private var activity: Activity? = null
    private var fragmentActivity: FragmentActivity? = null
    private var supportFragment: androidx.fragment.app.Fragment? = null
    private var fragment: Fragment? = null
    private var view: View? = null

    fun getContext(): Context? {
        return context
    }

    fun getFragmentActivity(): FragmentActivity? {
        return fragmentActivity
    }

    fun getSupportFragment(): androidx.fragment.app.Fragment? {
        return supportFragment
    }

    fun getFragment(): Fragment? {
        return fragment
    }

    fun getActivity(): Activity? {
        return activity
    }

    fun getView(): View? {
        return view
    }


    /**
     * Overwrites only this one field, so setContext(c).setView(v) leaves both hosts set.
     */
    fun setContext(context: Context): GlideRequestSource {
        this.context = context
        return this
    }

    fun setFragmentActivity(activity: FragmentActivity): GlideRequestSource {
        fragmentActivity = activity
        return this
    }

    fun setSupportFragment(xFragment: androidx.fragment.app.Fragment): GlideRequestSource {
        supportFragment = xFragment
        return this
    }

    fun setFragment(fragment: Fragment): GlideRequestSource {
        this.fragment = fragment
        return this
    }

    fun setActivity(activity: Activity): GlideRequestSource {
        this.activity = activity
        return this
    }


    fun setView(view: View): GlideRequestSource {
        this.view = view
        return this
    }

    /**
     * Builders obtained before this call keep the host values they were constructed with, since
     * only these fields are reset.
     */
    fun clear() {
        context = null
        fragmentActivity = null
        supportFragment = null
        fragment = null
        activity = null
        view = null
    }


    /**
     * The model, null included, is passed on as given before the type is fixed to Drawable.
     */
    fun load(model: String?): GlideRequestBuilder<Drawable> {
        val glideRequestBuilder = obtainRequest<Drawable>()
        glideRequestBuilder.load(model)
        glideRequestBuilder.asDrawable()
        return glideRequestBuilder
    }

    /**
     * Each call makes a new builder, so two calls never share one.
     */
    fun asDrawable(): GlideRequestBuilder<Drawable> {
        val glideRequestBuilder = obtainRequest<Drawable>()
        glideRequestBuilder.asDrawable()
        return glideRequestBuilder
    }

    fun asFile(): GlideRequestBuilder<File> {
        val glideRequestBuilder = obtainRequest<File>()
        glideRequestBuilder.asFile()
        return glideRequestBuilder
    }

    fun asBitmap(): GlideRequestBuilder<Bitmap> {
        val glideRequestBuilder = obtainRequest<Bitmap>()
        glideRequestBuilder.asBitmap()
        return glideRequestBuilder
    }

    /**
     * The result type stays Drawable because obtainRequest fixes it before asGif runs.
     */
    fun asGif(): GlideRequestBuilder<Drawable> {
        val glideRequestBuilder = obtainRequest<Drawable>()
        glideRequestBuilder.asGif()
        return glideRequestBuilder
    }

    /**
     * Stops the requests of this source's host, through ZenvoRo.clear.
     */
    fun detach() {
        ZenvoRo.clear(this)
    }

    /**
     * Lets the requests of this source's host run again, through ZenvoRo.preload.
     */
    fun attach() {
        ZenvoRo.preload(this)
    }

    // A new request bound to every host that has been set on this source.
    private fun <T> obtainRequest() = GlideRequestBuilder<T>(
        context,
        activity,
        fragmentActivity,
        supportFragment,
        fragment,
        view
    )
}
