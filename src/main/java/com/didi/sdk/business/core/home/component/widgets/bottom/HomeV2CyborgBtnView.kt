/*
 * Turns the bottom button into one that opens the order selector over the top activity. When it is
 * built, it registers itself as its own click listener and records a show event. It uses the
 * fun-order icon when the app reports fun orders as available and the plain icon otherwise, with
 * the same caption in both cases. A click that FastClickUtil reports as fast is dropped. Any other
 * click opens the selector and then records a click event.
 */
package com.didi.sdk.business.core.home.component.widgets.bottom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.util.HomeV2Tracker
import com.didi.sdk.business.core.orderselector.api.OrderSelectorApi
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.tools.utils.FastClickUtil

class HomeV2CyborgBtnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HomeV2BottomBtn(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        setOnClickListener(this)

        HomeV2Tracker.trackShow()

        if (AppInfoService.getInstance().isFunOrderAvailable) {
            setContent(R.drawable.hh_home_ic_fun_order_cyborg, context.getString(R.string.hh_home_cyborg_btn_text))
        } else {
            setContent(R.drawable.hh_home_ic_cyborg, context.getString(R.string.hh_home_cyborg_btn_text))
        }
    }

    override fun onClick(v: View?) {
        if (FastClickUtil.isFastClick()) {
            return
        }
        // The cast to the non-null Activity type throws if getTopActivity gives null or a
        // non-Activity.
        OrderSelectorApi.getInstance().showOrderSelector(BaseRawActivity.getTopActivity() as Activity)

        HomeV2Tracker.trackClick()
    }

    /**
     * This cache is separate from the parent's private one, so clearViewCache here empties only
     * this map.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun <T : View> findCachedViewById(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result = viewCache!![id]
        if (result == null) {
            result = findViewById(id)
            viewCache!![id] = result
        }
        return result as T?
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
