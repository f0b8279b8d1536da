/*
 * Lays out a bold 17sp title and a grey 13sp subtitle side by side, each one line, ellipsized at
 * the end and padded 4dp on the right. setMaxEms stores width limits in ems, and applyEms
 * reapplies them after every setTitle because the title's limit depends on whether the subtitle is
 * visible.
 */
package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.R

/**
 * A message card's title, with its subtitle after it; each is one line, cut to its ems.
 */
class HomeMsgCardTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val titleView = line(17f, true)
    val subTitleView = line(13f, false)

    private var titleEms = 0
    private var subTitleEms = 0
    private var titleWithSubTitleEms = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(titleView)
        addView(subTitleView)
    }

    private fun line(sizeSp: Float, bold: Boolean) = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        setTextColor(context.resources.getColor(if (bold) R.color.color_333333 else R.color.color_999999))
        if (bold) typeface = Typeface.DEFAULT_BOLD
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        // 4dp is converted to pixels with the display density, so a density of 3.0 gives 12px;
        // toInt truncates any fraction.
        setPadding(0, 0, (4 * resources.displayMetrics.density).toInt(), 0)
    }

    /** An empty subtitle is hidden. */
    fun setTitle(title: String?, subTitle: String?) {
        titleView.text = title
        subTitleView.text = subTitle
        subTitleView.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        applyEms()
    }

    /** The title's ems alone, the subtitle's ems, and the title's ems when a subtitle shows. */
    @JvmOverloads
    fun setMaxEms(titleEms: Int, subTitleEms: Int = titleEms, titleWithSubTitleEms: Int = titleEms) {
        this.titleEms = titleEms
        this.subTitleEms = subTitleEms
        this.titleWithSubTitleEms = titleWithSubTitleEms
        applyEms()
    }

    private fun applyEms() {
        // Until titleEms is positive no limit is applied to either view, so setMaxEms(0, 6) leaves
        // the subtitle unlimited too.
        if (titleEms <= 0) return
        // With setMaxEms(10, 6, 7) a lone title may take 10 ems, but only 7 when the subtitle
        // shows beside its 6.
        titleView.maxEms = if (subTitleView.visibility == View.VISIBLE) titleWithSubTitleEms else titleEms
        subTitleView.maxEms = subTitleEms
    }
}
