/*
 * Wraps resource lookups through the context from AppContextProvider, dp-to-px conversion, layout
 * inflation and ViewModel retrieval as extension functions. They are members, so callers need an
 * ExtFunctionUtil in scope, for example via with. Both inflate helpers share one LayoutInflater
 * from the companion, created on first use.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.JvmStatic

class ExtFunctionUtil {

    fun Int.getStringOrEmpty(): String {
        // Ids of zero or below yield an empty string without any lookup.
        return if (this <= 0) "" else AppContextProvider.getContext().getString(this)
    }

    fun Int.getStringFormatted(vararg params: Any?): String {
        return if (this <= 0) "" else AppContextProvider.getContext().resources.getString(this, *params)
    }

    /**
     * dp -> px
     */
    fun Number.dpToPx(): Int {
        // Uses the system display metrics and truncates the result; at density 1.5, 3 dp gives
        // 4.5, which becomes 4.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
        ).toInt()
    }

    @ColorInt
    fun Int.getColorRes(): Int {
        // Ids of zero or below return 0, which is fully transparent black.
        return if (this <= 0) 0 else AppContextProvider.getContext().resources.getColor(this)
    }

    fun Int.getDrawableRes(): Drawable {
        return AppContextProvider.getContext().resources.getDrawable(this)
    }

    fun Int.getDimensionPixelSize2(): Int {
        return AppContextProvider.getContext().resources.getDimensionPixelSize(this)
    }

    fun Int.inflateView(parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(this, parent, attachToParent)

    @Suppress("UNCHECKED_CAST")
    fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T {
        // The cast is unchecked, so a root of another type fails only where the caller uses it as
        // T.
        return layoutInflater.inflate(layout, this, attachToParent) as T
    }

    inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}): T {
        // The provider hands back the owner's existing instance if there is one, so configLiveData
        // runs again on every call.
        val viewModel = ViewModelProvider(owner).get(T::class.java)
        viewModel.configLiveData()
        return viewModel
    }

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T {
        val viewModel = ViewModelProvider(this).get(T::class.java)
        viewModel.configLiveData()
        return viewModel
    }

    /**
     *  如果输入的color字符串不合法，就是用默认值
     */
    @ColorInt
    fun String?.parseColorOrDefault(@ColorInt default: Int = 0): Int {
        return this?.run {
            // This return exits the whole function; a string parseColor rejects falls back to
            // default, and a null receiver takes the elvis branch.
            return kotlin.runCatching { Color.parseColor(this) }.getOrDefault(default)
        } ?: default
    }

    companion object {
        /**
         * Lazy creation defers reading the context until the first inflation.
         */
        @JvmStatic
        private val layoutInflater by lazy { LayoutInflater.from(AppContextProvider.getContext()) }
    }


}
