/*
 * Inflates the listening assistant card and fills its title and content from an AssistantInfo, and
 * hides the whole view when refresh gets null. The last info passed is kept, so isHidden follows
 * the data rather than the view's visibility; showCard and hideCard change visibility without
 * touching it. A network listener built with this view is added on attach and removed on detach,
 * so it only hears changes while the card is in a window.
 */
package com.didi.sdk.business.core.home.component.widgets.listen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.ListenAssistant
import com.didichuxing.tracklib.cache.network.NetworkManager

/**
 * The listening assistant card of the control panel: its title row and its card, shown while
 * it has assistant info; while attached it follows the network through its listener.
 */
class HomeV2ListenAssistantCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val titleView: TextView
    private val contentView: TextView
    private var assistantInfo: ListenAssistant.AssistantInfo? = null
    /**
     * Built once per view, so the same instance is added in onAttachedToWindow and removed in
     * onDetachedFromWindow.
     */
    private val networkListener = HomeV2ListenAssistantCardNetworkListener(this)

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_home_layout_listen_assistant_card, this, true)
        titleView = findViewById(R.id.listen_assistant_title)
        contentView = findViewById(R.id.listen_assistant_content)
    }

    /** Null info hides the card. */
    fun refresh(info: ListenAssistant.AssistantInfo?) {
        assistantInfo = info
        if (info == null) {
            hideCard()
            return
        }
        // A null title falls back to the default title string; content is shown as given, even
        // when null.
        titleView.text = info.title ?: context.getString(R.string.hh_home_listen_assistant_title)
        contentView.text = info.content
        showCard()
    }

    /** True while the card has nothing to show. */
    fun isHidden(): Boolean = assistantInfo == null

    fun showCard() {
        visibility = View.VISIBLE
    }

    fun hideCard() {
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NetworkManager.getInstance(context).addNetworkStateListener(networkListener)
    }

    override fun onDetachedFromWindow() {
        // The listener is removed before super runs, the reverse of attach, where it is added
        // after super.
        NetworkManager.getInstance(context).removeNetworkStateListener(networkListener)
        super.onDetachedFromWindow()
    }
}
