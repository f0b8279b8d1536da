/*
 * Replaces the alpha byte of an ARGB color int and keeps its RGB bits, taking either a whole alpha
 * from 0 to 255 or a fraction from 0 to 1. The member extensions forward to the companion's static
 * functions, which do the masking and clamping.
 */
package com.didi.sdk.tools.utils

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange

/**
 * @description 颜色透明度相关工具
 */
class ColorAlphaUtil {

    fun Int.alphaFraction(
        @FloatRange(from = 0.0, to = 1.0) alpha: Float
    ): Int {
        return withAlphaFraction(this, alpha)
    }

    fun Int.alphaValue(
        @IntRange(from = 0, to = 255) alpha: Int
    ): Int {
        return withAlpha(this, alpha)
    }

    companion object {
        /**
         * 这里对 alpha 做了 Math.max(0, alpha) 和 Math.min(255, alpha) 的限幅操作
         */
        @JvmStatic
        fun withAlpha(
            @ColorInt color: Int,
            @IntRange(from = 0, to = 255) alpha: Int
        ): Int {
            // `and` and `or` have equal precedence and run left to right, so the old alpha is
            // masked off before the new byte is OR-ed into bits 24–31.
            return color and 0x00ffffff or ((Math.min(255, Math.max(0, alpha)) shl 24))
        }

        @JvmStatic
        fun withAlphaFraction(
            @ColorInt color: Int,
            @FloatRange(from = 0.0, to = 1.0) alpha: Float
        ): Int {
            // The fraction is truncated, not rounded: 0.5 gives (127.5).toInt() = 127, so the top
            // byte is 0x7F.
            return color and 0x00ffffff or ((Math.min(255, Math.max(0, (alpha * 255).toInt())) shl 24))
        }
    }
}
