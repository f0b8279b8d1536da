/*
 * Shows one page of up to four quick links in a fixed row of four item views and sizes itself to
 * fit them. The constructor inflates the layout and collects the items in order. update then picks
 * a display mode for each item, shows or hides the divider line, and writes the chosen height into
 * the layout params.
 */
package com.didi.sdk.business.core.home.component.widgets.jingang

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.NIndexMenuResponse
import com.didi.sdk.foundation.tools.dimenToPx

import java.util.ArrayList

class HomeV2JinGangListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kept in layout order, so index i of the link list always feeds the i-th item view.
     */
    private val itemViews = mutableListOf<HomeV2JinGangItemView>()

    private val itemView1: HomeV2JinGangItemView
    private val itemView2: HomeV2JinGangItemView
    private val itemView3: HomeV2JinGangItemView
    private val itemView4: HomeV2JinGangItemView

    private val line: View

    init {
        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(context).inflate(R.layout.hh_home_layout_home_v2_jingang_list, this)
        itemView1 = findViewById(R.id.jin_gang_item_view1)
        itemViews.add(itemView1)

        itemView2 = findViewById(R.id.jin_gang_item_view2)
        itemViews.add(itemView2)

        itemView3 = findViewById(R.id.jin_gang_item_view3)
        itemViews.add(itemView3)

        itemView4 = findViewById(R.id.jin_gang_item_view4)
        itemViews.add(itemView4)

        line = findViewById(R.id.line)
    }

    /**
     * Returns the applied height in pixels. layoutParams must already be set, because its height
     * is assigned in place. Item views past the end of the list receive null.
     */
    fun update(pageIndex: Int, list: List<NIndexMenuResponse.Data.QuickLink>): Int {
        line.visibility = GONE
        val height: Int
        // An empty list or more than four links throws, so a list of 5 never reaches the item
        // views.
        if (list.size > 4 || list.isEmpty()) {
            throw IllegalArgumentException("The count of jingGang PagerView must be four at most!")
        } else if (list.size >= 3) {
            // With three or four links, the first page uses equal_division and later pages use
            // no_equal_division. All are 90dp tall with the line hidden.
            itemViews.forEachIndexed { index, itemView ->
                itemView.setData(if (pageIndex > 0) "no_equal_division" else "equal_division", 0, list.getOrNull(index))
            }
            height = dimenToPx(R.dimen._90_dp)
        } else if (list.size == 2 || list.size == 1) {
            // One or two links on a later page are laid out like a full page.
            if (pageIndex > 0) {
                itemViews.forEachIndexed { index, itemView ->
                    itemView.setData("no_equal_division", 0, list.getOrNull(index))
                }
                height = dimenToPx(R.dimen._90_dp)
            } else {
                line.visibility = VISIBLE
                // A single link on the first page is paired with a hint item.
                if (list.size == 1) {
                    val hint = NIndexMenuResponse.Data.QuickLink().apply {
                        title = context.getString(R.string.hh_home_jin_gang_hint)
                    }
                    (list as? ArrayList<NIndexMenuResponse.Data.QuickLink>)?.add(hint)
                }
                itemViews.forEachIndexed { index, itemView ->
                    itemView.setData("equal_division", 1, list.getOrNull(index))
                }
                // The shorter 65dp height goes with the visible line and mode 1.
                height = dimenToPx(R.dimen._65_dp)
            }
        } else {
            line.visibility = VISIBLE
            itemViews.forEachIndexed { index, itemView ->
                itemView.setData("equal_division", 1, list.getOrNull(index))
            }
            height = dimenToPx(R.dimen._65_dp)
        }

        val params = layoutParams
        params.height = height
        layoutParams = params
        return height
    }
}
