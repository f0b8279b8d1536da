package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.R

/**
 * A message card's text (two lines at most unless set otherwise) and its secondary text.
 */
class HomeMsgCardContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val contentView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(context.resources.getColor(R.color.color_666666))
        maxLines = DEFAULT_LINES
        ellipsize = TextUtils.TruncateAt.END
    }
    val subTextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(context.resources.getColor(R.color.color_999999))
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    init {
        orientation = VERTICAL
        addView(contentView)
        addView(subTextView)
    }

    /** An empty secondary text is hidden. */
    fun setContent(text: String?, subText: String?) {
        contentView.text = text
        subTextView.text = subText
        // GONE rather than INVISIBLE, so an empty secondary text takes no height and the block
        // shrinks to the main text.
        subTextView.visibility = if (subText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Limits the text to this many lines, cut at the end. */
    fun setTextLineAutoAdjust(lines: Int) {
        // Ellipsize stays END as set above; for example, lines = 1 cuts a two-line text to one
        // line ending in an ellipsis.
        contentView.maxLines = lines
    }

    companion object {
        const val DEFAULT_LINES = 2
    }
}
