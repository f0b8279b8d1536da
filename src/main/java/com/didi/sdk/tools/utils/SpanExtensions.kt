/*
 * Chainable SpannableString extensions that each attach one span over [startIndex, endIndex) and
 * return the same instance. The spans set a relative or absolute size, a symbol font size, bold
 * style or a foreground color. isTextEmpty delegates to TextUtil.
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import span.SymbolFontSizeSpan

fun CharSequence?.isTextEmpty(): Boolean = TextUtil.isTextEmpty(this)

fun SpannableString.setRelativeSize(
    startIndex : Int,
    endIndex : Int,
    scale : Float
) : SpannableString {
    // A scale of 0.5 draws the range at half the surrounding text size. INCLUSIVE_EXCLUSIVE means
    // text inserted at the start offset joins the span and text inserted at the end does not.
    // setSpan throws IndexOutOfBoundsException for offsets outside the text or for an end before
    // the start.
    setSpan(
        RelativeSizeSpan(scale),
        startIndex,
        endIndex,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}


fun SpannableString.setAbsoluteSize(
    startIndex : Int,
    endIndex : Int,
    symbolFontSize : Int,
    isDp : Boolean = false
) : SpannableString {
    // With isDp false the size is taken in pixels; with isDp true it is taken in
    // density-independent pixels.
    setSpan(
            AbsoluteSizeSpan(
            symbolFontSize,
            isDp
        ),
        startIndex,
        endIndex,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}


fun SpannableString.setSymbolFontSize(
    startIndex: Int,
    endIndex: Int,
    symbolFontSizeInPx : Float
) : SpannableString {
    setSpan(
        SymbolFontSizeSpan(symbolFontSizeInPx),
        startIndex,
        endIndex,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}

fun SpannableString.setBold(
    startIndex: Int,
    endIndex: Int
) : SpannableString {
    setSpan(
        StyleSpan(Typeface.BOLD),
        startIndex,
        endIndex,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}

fun SpannableString.setForegroundColor(
    startIndex: Int,
    endIndex: Int,
    @ColorInt color : Int
) : SpannableString {
    setSpan(
        ForegroundColorSpan(color),
        startIndex,
        endIndex,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}
