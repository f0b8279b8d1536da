/*
 * Turns resource ids into strings, colors, drawables and pixel sizes through the application
 * context from AppTools.getAppContext2(), converts dp values, inflates layouts and fetches
 * ViewModels. The extensions are class members, so callers need an ExtFunctionUtil receiver in
 * scope to use them. Both inflate helpers share one lazily created LayoutInflater held in the
 * companion.
 */
package com.didi.sdk.foundation.tools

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

/**
 * 通用工具不涉及业务域相关的功能，只封装经常使用到的通用能力
 */
class ExtFunctionUtil {

    companion object {
        @JvmStatic
        private val layoutInflater: LayoutInflater by lazy {
            // Created on the first inflate call and then reused, bound to the application context
            // rather than to an activity.
            LayoutInflater.from(AppTools.getAppContext2())
        }
    }

    /**
     * 获取字符串
     */
    fun Int.getStringOrEmpty(): String = if (this <= 0) "" else AppTools.getAppContext2().getString(this)

    /**
     * 获取带格式参数的字符串
     */
    fun Int.formatStringOrEmpty(vararg params: Any?): String =
        if (this <= 0) "" else AppTools.getAppContext2().resources.getString(this, *params)

    /**
     * 通过资源id获取颜色
     */
    @ColorInt
    fun Int.getColorById(): Int = if (this <= 0) Color.TRANSPARENT else AppTools.getAppContext2().resources.getColor(this)

    // 颜色
    @ColorInt
    fun String?.parseColorOrDefault(@ColorInt default: Int = 0): Int {
        // Null and unparseable text both give default, for example "#FF0000" yields 0xFFFF0000
        // while "red1" yields default.
        if (this == null) return default
        return runCatching { Color.parseColor(this) }.getOrDefault(default)
    }

    fun Int.getDrawable2(): Drawable = AppTools.getAppContext2().resources.getDrawable(this)

    fun Int.dimensionToPixels(): Int = AppTools.getAppContext2().resources.getDimensionPixelSize(this)

    fun Number.dpToPixels(): Int {
        val dp = this.toFloat()
        // Uses the system display metrics; at density 2.0, 16 dp gives 32, and toInt truncates, so
        // 1.5 dp at density 1.5 gives 2.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    fun Int.inflateView2(
        parent: ViewGroup? = null,
        attachToParent: Boolean = false
    ): View = layoutInflater.inflate(this, parent, attachToParent)

    fun <T : View> ViewGroup.inflate(
        @LayoutRes layout: Int,
        attachToParent: Boolean = false
    ): T {
        // When attachToParent is true, inflate returns this group rather than the new child, so T
        // then refers to the parent.
        val view: View = layoutInflater.inflate(layout, this, attachToParent)
        return view as T
    }

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
        configLiveData: T.() -> Unit = {}
    ): T {
        // The provider hands back the owner's existing instance when one exists, so configLiveData
        // runs again on that same instance each call.
        return ViewModelProvider(this).get(T::class.java).also {
            it.configLiveData()
        }
    }

    inline fun <reified T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        configLiveData: T.() -> Unit = {}
    ): T {
        // Same lookup as getSelfViewModel, with the owner passed in as an argument.
        val viewModel =
            ViewModelProvider(owner).get(T::class.java).also {
                it.configLiveData()
            }
        return viewModel
    }
}
