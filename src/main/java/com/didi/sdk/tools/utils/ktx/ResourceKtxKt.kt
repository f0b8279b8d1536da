/*
 * Kotlin extensions that turn dp numbers into pixels using the system display metrics, and turn
 * resource ids or color strings into colors, strings, dimensions and drawables through
 * AppContextProvider. Ids of zero or below return 0 or an empty string from the color, string and
 * formattedString helpers. Color strings that cannot be parsed fall back to a caller-given
 * default.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ScreenUtils

/**
 * Truncates toward zero, so 1 dp at density 1.5 gives 1.5, which becomes 1.
 */
val Number.px: Int
    get() = pxFloat.toInt()

/**
 * Reads Resources.getSystem() metrics, not those of an app context.
 */
val Number.pxFloat: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

val screenHeight: Int
    get() = ScreenUtils.getScreenHeight()

val screenWidth: Int
    get() = ScreenUtils.getScreenWidth()

val statusBarHeight: Int
    get() = ScreenUtils.getStatusBarHeight()

val Int.color: Int
    get() {
        if (this <= 0) {
            return 0
        }
        return ContextCompat.getColor(AppContextProvider.context, this)
    }

val Int.dimensionPixelSize: Int
    get() {
        return AppContextProvider.resources.getDimensionPixelSize(this)
    }

val Int.string: String
    get() {
        if (this <= 0) {
            return ""
        }
        return AppContextProvider.context.getString(this)
    }

fun Int.formattedString(vararg params: Any?): String {
    if (this <= 0) {
        return ""
    }
    return AppContextProvider.resources.getString(this, *params)
}

val Int.drawable: Drawable?
    get() {
        return ContextCompat.getDrawable(AppContextProvider.context, this)
    }

@ColorInt
fun String?.parseColorOr(@ColorInt default: Int = 0): Int {
    return runCatching {
        // A null receiver returns the default, and any exception thrown by parseColor is also
        // caught and mapped to the default.
        if (this == null) return@runCatching default
        Color.parseColor(this)
    }.getOrDefault(default)
}

val String?.color: Int
    get() {
        return parseColorOr(0)
    }

@ColorInt
fun String?.parseColorResOr(@ColorRes default: Int = android.R.color.transparent): Int {
    if (this == null) {
        // The default is a color resource id, which is resolved through Int.color, so an id of
        // zero or below yields 0.
        return default.color
    }
    // The fallback color is resolved before the parse result is checked.
    return runCatching {
        Color.parseColor(this)
    }.getOrDefault(default.color)
}
