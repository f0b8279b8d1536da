/*
 * Every helper resolves through the application context from AppTools, so the colours follow the
 * app's resources rather than any one screen's theme. applyGradient changes the drawable in place
 * and returns that same drawable, which lets the call be chained.
 */
@file:JvmName("ResourceExt")

package com.didi.sdk.foundation.tools

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ktx.parseColorResOr

/** A colour resource as a colour. */
@ColorInt
fun resColor(@ColorRes id: Int): Int = ContextCompat.getColor(AppTools.getAppContext2(), id)

/** The colour this "#RRGGBB" (or "#AARRGGBB") text names, else the given colour resource. */
@ColorInt
fun String?.toColorOrDefault(@ColorRes defaultId: Int): Int = parseColorResOr(defaultId)

/** Fills the drawable with a start-to-end gradient and gives each corner its radius (px). */
fun GradientDrawable.applyGradient(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    orientation: GradientDrawable.Orientation,
    topLeftRadius: Float,
    topRightRadius: Float,
    bottomRightRadius: Float,
    bottomLeftRadius: Float
): GradientDrawable {
    // Exactly two colours are set, so the gradient runs from startColor straight to endColor.
    this.colors = intArrayOf(startColor, endColor)
    this.orientation = orientation
    // cornerRadii takes eight values, an x and a y radius for each corner, ordered top-left,
    // top-right, bottom-right, bottom-left. Repeating each radius gives circular corners. For
    // example, radii of 8, 8, 0, 0 round the top corners and leave the bottom ones square.
    this.cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
    )
    return this
}
