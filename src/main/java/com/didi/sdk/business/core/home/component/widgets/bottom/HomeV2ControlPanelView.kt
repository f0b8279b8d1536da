/*
 * Inflates the control panel layout into this RelativeLayout and keeps a reference to its listen
 * assistant card, and refresh forwards assistant info to that card. A separate view cache, keyed
 * by id and created on the first lookup, serves findCachedViewById until clearViewCache empties
 * it.
 */
package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.listen.HomeV2ListenAssistantCardView
import com.didi.sdk.business.core.home.model.ListenAssistant

class HomeV2ControlPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var listenAssistantCardView: HomeV2ListenAssistantCardView? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.hh_home_layout_home_v2_control_n_panel, this, true
        )

        // If the layout has no view with this id, the field stays null and refresh does nothing.
        listenAssistantCardView = rootView.findViewById(R.id.listen_assistant_card_view)

    }

    /**
     * A null assistantInfo is passed on to the card unchanged.
     */
    fun refresh(assistantInfo: ListenAssistant.AssistantInfo?) {
        listenAssistantCardView?.refresh(assistantInfo)
    }

    fun <T : View> findCachedViewById(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result = viewCache!![id]
        // A cached null counts as a miss, so views that were not found are searched for again.
        if (result == null) {
            result = findViewById(id)
            viewCache!![id] = result
        }
        return result as T?
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, View?>? = null
}
