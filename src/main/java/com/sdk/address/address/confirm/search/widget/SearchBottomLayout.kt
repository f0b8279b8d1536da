/*
 * Wraps one guide confirm card inflated from search_bottom_layout and relays its state changes,
 * slide offsets, confirm-button clicks and guide item clicks to a single
 * DestinationBottomLayoutListener. Each relay reads the listener field when the event fires, so
 * the listener can be set or swapped after construction, and events are dropped while it is null.
 * showConfirmCard shows both this layout and the card, while hideConfirmCard hides only the card.
 */
package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.AppContextProvider
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

class SearchBottomLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Filled only by findCachedViewById; entries stay until clearViewCache empties it.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private val guideConfirmCard: SearchConfirmBottomGuideLayout

    private var destinationListener: DestinationBottomLayoutListener? = null
    private var poiSelectParam: PoiSelectParam<*, *>? = null

    /**
     * Asked of the card on every read, not stored here.
     */
    val guideBestViewCardHeight: Int
        get() = guideConfirmCard.getGuideBestViewCardHeight()

    init {
        LayoutInflater.from(context).inflate(R.layout.search_bottom_layout, this)
        guideConfirmCard = findViewById(R.id.search_guide_confirm_layout)
        guideConfirmCard.setBottomCardStateChangeListener(object : SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {
            override fun onBottomCardStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                destinationListener?.onCardStateChanged(oldState, newState, cardHeight)
            }

            override fun onBottomCardSlide(bottomSlideOffset: Float) {
                destinationListener?.onCardSlideOffset(bottomSlideOffset)
            }
        })
        // The confirm button sits inside the card, so it is found from the card; the address is
        // read at click time, so it reflects the latest updateConfirmAddress.
        guideConfirmCard.findViewById<View>(R.id.confirm_guide_destination).setOnClickListener {
            destinationListener?.
            onConfirmPoiClick(guideConfirmCard.getConfirmAddress())
        }
        guideConfirmCard.setItemClickListener(object : AppContextProvider.ItemClickListener {
            override fun onItemClick(guideAddress: RpcPoi?) {
                destinationListener?.onGuidePoiClick(guideAddress)
            }
        })
    }

    fun setOnDestinationBottomLayoutListener(listener: DestinationBottomLayoutListener?) {
        this.destinationListener = listener
    }

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.poiSelectParam = poiSelectParam
    }

    /**
     * The card's laid-out height, which is 0 before the first layout pass because top and bottom
     * are both 0 then.
     */
    fun getConfirmCardHeight(): Int {
        return guideConfirmCard.bottom - guideConfirmCard.top
    }

    /**
     * Sets both visibilities because hideConfirmCard hides only the card; the button is re-enabled
     * after the new address is filled in.
     */
    fun showConfirmCard(isFromDrag: Boolean, bestViewResult: CommonAddressResult?) {
        visibility = VISIBLE
        guideConfirmCard.visibility = VISIBLE
        guideConfirmCard.updateConfirmAddress(bestViewResult, isFromDrag)
        setConfirmButtonClickableAndEnable(true)
    }

    fun hideConfirmCard() {
        guideConfirmCard.visibility = GONE
    }

    fun setConfirmButtonClickableAndEnable(enable: Boolean) {
        guideConfirmCard.setConfirmButtonClickableAndEnable(enable)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a child view up once and keeps it by id.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(id: Int): T {
        // A miss is not stored, so an id that was not found is searched again on the next call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    interface DestinationBottomLayoutListener {
        fun onConfirmPoiClick(confirmAddress: RpcPoi?)
        fun onGuidePoiClick(guideAddress: RpcPoi?)
        fun onCardStateChanged(oldState: Int, newState: Int, cardHeight: Int)
        fun onCardSlideOffset(slideOffset: Float)
    }
}
