/*
 * Inflates a vertical, horizontally centred button with an icon and a caption, reads both from XML
 * attributes and shows them through setContent. Child views are found through findCachedViewById,
 * which fills a map that it creates on the first lookup. clearViewCache empties that map, so later
 * lookups go back to findViewById.
 */
package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.core.home.R
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

open class HomeV2BottomBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_home_layout_home_v2_bottom_btn, this, true)

        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Left, right and bottom padding come from the 6dp dimension, while the top padding keeps
        // whatever value is already set.
        setPadding(dimenToPx(R.dimen._6_dp), paddingTop, dimenToPx(R.dimen._6_dp), dimenToPx(R.dimen._6_dp))
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HHHomeBottomBtn)
        // A missing icon attribute gives 0 and a missing caption gives an empty string, so
        // setContent always receives non-null values.
        val res = typedArray.getResourceId(R.styleable.HHHomeBottomBtn_HHHomeBottomBtn_icon, 0)
        val desc = typedArray.getString(R.styleable.HHHomeBottomBtn_HHHomeBottomBtn_desc) ?: ""

        setContent(res, desc)
        typedArray.recycle()
    }

    /**
     * The !! operators throw if the inflated layout lacks either id.
     */
    fun setContent(res: Int, desc: String) {
        findCachedViewById<NetImageView>(R.id.home_v2_icon)!!.setImageResource(res)
        findCachedViewById<KfTextView>(R.id.home_v2_desc)!!.text = desc
    }

    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a child view by id once and keeps it for later calls
    open fun <T : View> findCachedViewById(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result: View? = viewCache!!.get(id)
        // A cached null counts as a miss, so an id that is not found is looked up again on every
        // call.
        if (result == null) {
            result = findViewById(id)
            viewCache!![id] = result
        }
        // The cast to T is unchecked, so a wrong type fails only where the caller uses the result.
        return result as T?
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

}
