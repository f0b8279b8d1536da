/*
 * Inflates a row holding one title and decides in bind whether to show it. It appears only when
 * the region is null or hidden and the title passes TextUtil's emptiness check; every other case
 * leaves it gone. A click runs a static helper that skips fast repeat taps and opens the region's
 * jump link through the router.
 */
package com.didi.sdk.business.core.modesettings.view.widgets.countyorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.Router
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.foundation.tools.setTextSafely
import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.KfTextView

/**
 * 县域订单入口：展示标题，点击后跳转到对应链接
 */
class CountyOrderSwitchFoldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as root attaches the layout at once, so the title view exists
     * before any bind call.
     */
    private val mTitleTv: KfTextView = LayoutInflater.from(context).inflate(R.layout.hh_modesettings_layout_county_order_switch_fold, this).findViewById<View>(R.id.county_order_switch_fold_title_tv) as KfTextView

    fun bind(region: CountyOrder.CountyRegion?) {
        if (region == null || region.isHidden) {
            val title = region?.countyInfo?.title
            if (TextUtil.isEmpty(title)) {
                visibility = View.GONE
                return
            } else {
                visibility = View.VISIBLE
                setTextSafely(mTitleTv, title)
                // Each visible bind replaces the listener, so a click acts on the region from the
                // latest visible bind.
                setOnClickListener { onSwitchClick(region, this@CountyOrderSwitchFoldView, it) }
                return
            }
        }
        // A region that is present and not hidden ends here, so it is never shown.
        visibility = View.GONE
    }

    companion object {

        private fun onSwitchClick(region: CountyOrder.CountyRegion?, foldView: CountyOrderSwitchFoldView, clickedView: View) {
            if (FastClickUtil.isFastClick()) return
            // Missing or empty links become null, so such a tap opens nothing.
            val url = region?.countyInfo?.jumpUrl?.takeIf { !TextUtil.isEmpty(it) }
            if (url != null) Router.getInstance().open(foldView.context, url)
        }
    }

}
