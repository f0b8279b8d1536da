/*
 * Displays one quick link as an icon and a title, and opens its jumpUrl through the Router when
 * tapped. setData binds each link: it sets orientation, width and weight from the style and type,
 * and hides the view when the link is null.
 */
package com.didi.sdk.business.core.home.component.widgets.jingang

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.Router
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.NIndexMenuResponse
import com.didi.sdk.tools.widgets.NetImageView

/**
 * One quick link of the jin-gang list: its icon and title, stacked (type 0) or side by side
 * (type 1); "equal_division" shares the row equally, "no_equal_division" takes its own width. A
 * tap opens the link's page.
 */
class HomeV2JinGangItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val iconView = NetImageView(context)
    val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        setTextColor(context.resources.getColor(R.color.color_333333))
    }
    var link: NIndexMenuResponse.Data.QuickLink? = null
        private set

    init {
        gravity = Gravity.CENTER
        // 28 dp in pixels, for example 84 px at density 3; the icon is square.
        val size = (28 * resources.displayMetrics.density).toInt()
        addView(iconView, LayoutParams(size, size))
        addView(titleView)
        // A null link or a null jumpUrl makes a tap do nothing.
        setOnClickListener { link?.jumpUrl?.let { Router.getInstance().open(context, it) } }
    }

    /** A null link leaves an empty slot (none in a shared row). */
    fun setData(style: String, type: Int, link: NIndexMenuResponse.Data.QuickLink?) {
        this.link = link
        orientation = if (type == 0) VERTICAL else HORIZONTAL
        val equal = style == "equal_division"
        (layoutParams as? LayoutParams)?.let {
            it.width = if (equal) 0 else LayoutParams.WRAP_CONTENT
            it.weight = if (equal) 1f else 0f
            layoutParams = it
        }
        if (link == null) {
            // INVISIBLE keeps the slot's space. GONE, used only for an equal-division side-by-side
            // item, removes it.
            visibility = if (equal && type == 1) View.GONE else View.INVISIBLE
            return
        }
        visibility = View.VISIBLE
        titleView.text = link.title
        // A null or empty iconUrl shows the local placeholder shape instead of loading an image.
        if (link.iconUrl.isNullOrEmpty()) {
            iconView.setImageResource(R.drawable.hh_home_shape_jin_gang_icon)
        } else {
            iconView.setImageUrl(link.iconUrl)
        }
    }
}
