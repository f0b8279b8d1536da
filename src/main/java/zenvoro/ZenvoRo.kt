/*
 * Single entry point that picks an image-loading provider through a plugin loader and forwards
 * requests to it. Each with* factory creates a new GlideRequestSource and passes the given host to
 * its matching setter. The internal methods take finished builders or sources and hand them
 * straight to the chosen provider. The provider lookup runs once, when the object is first
 * initialized, so every delegate call uses that one instance.
 */
package zenvoro

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import provider.GlideProvider
import target.TargetListener
import serviceloader.PluginLoader

object ZenvoRo {
    private lateinit var sBaseProvider: GlideProvider

    /**
     * This must finish before any delegate method runs, because each of them reads the lateinit
     * provider.
     */
    init {
        loadProvider()
    }

    @JvmStatic
    fun withSupportFragment(xFragment: Fragment): GlideRequestSource {
        return GlideRequestSource().setSupportFragment(xFragment)
    }

    @JvmStatic
    fun withActivity(activity: Activity): GlideRequestSource {
        return GlideRequestSource().setActivity(activity)
    }

    @JvmStatic
    fun withView(view: View): GlideRequestSource {
        return GlideRequestSource().setView(view)
    }

    @JvmStatic
    fun withContext(context: Context): GlideRequestSource {
        return GlideRequestSource().setContext(context)
    }

    @JvmStatic
    fun withFragmentActivity(activity: FragmentActivity): GlideRequestSource {
        return GlideRequestSource().setFragmentActivity(activity)
    }

    @JvmStatic
    fun withFragment(fragment: android.app.Fragment): GlideRequestSource {
        return GlideRequestSource().setFragment(fragment)
    }

    internal fun <R> load(builder: GlideRequestBuilder<R>) {
        sBaseProvider.load(builder)
    }

    internal fun <R> loadInto(builder: GlideRequestBuilder<R>, imageView: ImageView) {
        sBaseProvider.loadInto(builder, imageView)
    }

    internal fun clear(builder: GlideRequestSource) {
        sBaseProvider.clear(builder)
    }

    // The last provider found wins.
    private fun loadProvider() {
        // If the list is empty, the field stays unset and later delegate calls throw
        // UninitializedPropertyAccessException.
        val pluginList = PluginLoader.loadAll(GlideProvider::class.java)
        for (provider in pluginList) {
            sBaseProvider = provider
        }
    }

    internal fun <R> loadTarget(builder: GlideRequestBuilder<R>, targetWrapper: TargetListener<R>) {
        sBaseProvider.loadTarget(builder, targetWrapper)
    }

    internal fun preload(builder: GlideRequestSource) {
        sBaseProvider.preload(builder)
    }
}
