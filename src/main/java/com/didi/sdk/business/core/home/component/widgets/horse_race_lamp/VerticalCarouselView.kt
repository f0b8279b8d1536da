/*
 * Cycles one line of text through a list of banners under a fixed title. A single Runnable, posted
 * every INTERVAL_MS while the view is attached, advances index and redraws. setData, attach and
 * detach each cancel it before posting, so only one is queued from here, and clicks read the same
 * index.
 */
package com.didi.sdk.business.core.home.component.widgets.horse_race_lamp

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeRewardInfo

/**
 * A title over banners shown one at a time, each for INTERVAL_MS while the view is attached; a
 * tap hands the banner shown to the listener.
 */
class VerticalCarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setTextColor(context.resources.getColor(R.color.color_333333))
    }
    val contentView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        setTextColor(context.resources.getColor(R.color.color_FA6528))
        maxLines = 1
    }

    private var banners: List<HomeRewardInfo.Data.Banner> = emptyList()
    /**
     * Readable from outside but changed only by the rotation and by setData; a click uses it to
     * pick the banner handed to the listener.
     */
    var index = 0
        private set
    private var listener: ((HomeRewardInfo.Data.Banner) -> Unit)? = null

    private val next = object : Runnable {
        override fun run() {
            // With zero or one banner the runnable does not repost, so rotation stops until
            // setData or a new attach posts it again. With three banners, index 2 wraps to (2 + 1)
            // % 3 = 0.
            if (banners.size > 1) {
                index = (index + 1) % banners.size
                showCurrent()
                postDelayed(this, INTERVAL_MS)
            }
        }
    }

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(contentView)
        setOnClickListener { banners.getOrNull(index)?.let { listener?.invoke(it) } }
    }

    fun setTitle(title: String?, animate: Boolean) {
        titleView.text = title
    }

    /** Starts again from the first banner. */
    fun setData(list: List<HomeRewardInfo.Data.Banner>?) {
        banners = list ?: emptyList()
        index = 0
        showCurrent()
        removeCallbacks(next)
        // Posts only when attached; otherwise onAttachedToWindow starts the rotation.
        if (isAttachedToWindow) postDelayed(next, INTERVAL_MS)
    }

    fun setOnItemClickListener(listener: (HomeRewardInfo.Data.Banner) -> Unit) {
        this.listener = listener
    }

    private fun showCurrent() {
        // Shows the banner's content, falling back to its title; an empty list or an out-of-range
        // index shows no text.
        contentView.text = banners.getOrNull(index)?.let { it.content ?: it.title }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(next)
        postDelayed(next, INTERVAL_MS)
    }

    override fun onDetachedFromWindow() {
        // Cancelling on detach keeps the runnable from running and reposting itself while the view
        // is off screen.
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    companion object {
        const val INTERVAL_MS = 3000L
    }
}
