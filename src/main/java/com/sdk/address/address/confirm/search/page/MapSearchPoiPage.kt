/*
 * Runs a map page for confirming a destination: a draggable search pin on the map feeds address
 * lookups back into this page, which then updates a bottom confirmation card, a drop-off bubble
 * over the pin, and the map padding and camera. The pin reports moves and drags through the
 * MapPageListener callbacks. Moves and drags disable the confirm button until onFetchAddress or
 * onAddressSuccess sends a result into onCommonAddressChanged. That method stores the result,
 * which postBestView later reads for the camera target. Page enter slides the card in, page leave
 * slides it out, and several steps are posted to the UI thread handler so they run later.
 */
package com.sdk.address.address.confirm.search.page

import addressdata.AddressFetcher
import com.sdk.address.util.AddressOmegaTracker as AddressOmega
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import animation.AnimInterpolators
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.MapPadding
import com.didi.sdk.map.common.base.MapPageListener
import com.didi.sdk.map.common.base.bubble.BubbleParams
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.util.UiThreadHandler as ThreadUtil
import com.sdk.address.address.confirm.search.SearchPin
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.fastframe.FastFrameUtils
import com.sdk.address.util.DisplayUtil
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import mapelement.SearchMapElementController
import maputil.MapConfig
import com.didi.sdk.foundation.tools.AppUtils as MapUtils
import poilog.PoiLog

/**
 * 地图搜索确认终点页
 */
internal class MapSearchPoiPage(
    mMap: Map, mPoiSelectParam: PoiSelectParam<*, *>, searchView: SearchView,
    mBottomConfirmCard: SearchBottomLayout, searchMapElementControlIer: SearchMapElementController?
) : BasePoiPage(mMap, mPoiSelectParam, searchView, searchMapElementControlIer), MapPageListener {

    /**
     * Card actions are routed to a MapSearchPoiDestinationListener that is built with this page,
     * so the listener can call back into it.
     */
    private val mOnDestinationBottomLayoutListener: SearchBottomLayout.DestinationBottomLayoutListener
    /**
     * Nullable in type, but init always assigns the non-null constructor argument, which is why
     * several methods dereference it with !!.
     */
    private val mBottomConfirmCard: SearchBottomLayout?
    private val mContext: Context
    private var searchPin: SearchPin? = null
    /**
     * Latest address result. onFetchAddress and onCommonAddressChanged write it, and postBestView
     * reads it when its posted task runs, not when it is posted.
     */
    private var curCommonAddressResult: CommonAddressResult? = null
    /**
     * Poi chosen from a sug or rec entrance or from setSelectedPoi. It is passed to
     * AddressFetcher.fetch on every pin lookup and given to the pin before it moves.
     */
    private var sugRecPoi: RpcPoi? = null

    init {
        mOnDestinationBottomLayoutListener = MapSearchPoiDestinationListener(
            searchView, mPoiSelectParam, this, mBottomConfirmCard
        )
        this.mBottomConfirmCard = mBottomConfirmCard
        // Writes the shared companion value, so all instances see the 400dp height from the most
        // recently built page. showConfirmCard uses it as the slide-in start offset.
        cardDefaultHeight = DisplayUtil.dp2px(mBottomConfirmCard.context, 400f)
        // Holding the application context means the page keeps no reference to the card's own
        // context.
        mContext = mBottomConfirmCard.context.applicationContext
        mBottomConfirmCard.setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener)
        // The card gets its own clone of the param, not the page's instance.
        mBottomConfirmCard.setPoiSelectParam(mPoiSelectParam.clone())
        // Must run after mContext is assigned, because SearchPin is built with it.
        initSearchPin()
    }

    private fun disableConfirmButton() {
        //确认按钮禁用
        mBottomConfirmCard!!.setConfirmButtonClickableAndEnable(false)
    }

    /**
     * 设置地图 Padding
     */
    private fun scheduleCardLayout() {
        if (!searchView.isCardEnabled) {
            return
        }
        // Runs 100 ms later, which is after onCommonAddressChanged has called showConfirmCard with
        // the new result. A missing map view, a missing card or a busy search view skips the
        // update.
        ThreadUtil.postDelayed({
            if (mMap == null || mMap.mapView == null || mBottomConfirmCard == null) {
                return@postDelayed
            }
            if (searchView.isBusy) {
                return@postDelayed
            }
            cardHeight = mBottomConfirmCard.getConfirmCardHeight()
            // The first argument is the card height minus 6dp and the second is 8dp. For example,
            // a 300px card at density 2 gives 288 and 16.
            setMapPadding(cardHeight - MapUtils.dpToPx(mBottomConfirmCard.context, 6f),
                MapUtils.dpToPx(mBottomConfirmCard.context, 8f))
        }, 100)
    }

    /**
     * A search target address takes priority over the end poi. Null means neither exists.
     */
    fun resolveInitialPoi(): RpcPoi? {
        val searchTargetAddress = mPoiSelectParam.searchTargetAddress
        if (searchTargetAddress != null) {
            return RpcPoi(searchTargetAddress)
        } else if (mPoiSelectParam.hasEndPoi()) {
            val endPoiPair = mPoiSelectParam.endPoiAddressPair
            return endPoiPair.rpcPoi
        }
        return null
    }

    // 当前选中 poi 在候选列表中的位置，找不到返回 -1
    fun findPoiIndex(commonAddressResult: CommonAddressResult): Int {
        // An empty candidate list, a missing selected poi or a missing base_info all yield -1.
        if (FastFrameUtils.isEmpty(commonAddressResult.poiList)) {
            return -1
        }
        if (commonAddressResult.poi != null && commonAddressResult.poi.base_info != null) {
            for (poi in commonAddressResult.poiList) {
                val baseInfo = poi.base_info
                // Matches by poi_id only. For example, list [id1, id2] with id2 selected returns
                // 1.
                if (baseInfo != null && baseInfo.poi_id == commonAddressResult.poi.base_info.poi_id) {
                    return commonAddressResult.poiList.indexOf(poi)
                }
            }
        }
        return -1
    }

    // 地图 Padding
    fun getPaddingByCardHeight(): MapPadding {
        // Left and right are a flat 20px. At density 2, top is 128 + 20 = 148 and bottom is the
        // card's guideBestViewCardHeight plus 190; the cardHeight field is not used here.
        val paddingTop = DisplayUtil.dp2px(mContext, 64f) + DEFAULT_BEST_VIEW_PADDING
        val paddingBottom: Int = mBottomConfirmCard!!.guideBestViewCardHeight +
                DisplayUtil.dp2px(mContext, 95f)
        return MapPadding(DEFAULT_BEST_VIEW_PADDING, paddingTop, DEFAULT_BEST_VIEW_PADDING, paddingBottom)
    }

    fun onCommonAddressChanged(result: CommonAddressResult?, source: String?) {
        // searchPin is dereferenced here before the null check on result.
        PoiLog.debug(TAG, source + ":onCommonAddressChanged" +
                "--isDrag =" + searchPin!!.isDragging
                + "--result=" + result)
        if (result == null) {
            return
        }
        // The result is tracked only when it carries a poi with base_info.
        if (result.poi != null && result.poi.base_info != null) {
            AddressOmega.trackAddressResult(
                mPoiSelectParam, result.poi.base_info.poi_id,
                result.poi.base_info.displayname,
                this.findPoiIndex(result).toString(),
                result.from,
                result.source,
                result.poi.searchId
            )
        }
        // Scheduled before the card is refreshed, so the delayed height read sees the new content.
        scheduleCardLayout()
        curCommonAddressResult = result
        mBottomConfirmCard?.showConfirmCard(searchPin!!.isDragging, result)
        showDropOffBubble(result)
        searchPin!!.isDragging
        // Only "none" or "backend" sources, compared case-insensitively, move the camera. Drag or
        // click results leave it where it is.
        val isNone = "none".equals(result.source, true)
        val isBackend = "backend".equals(result.source, true)
        if (isBackend || isNone) {
            postBestView("handleAddressResult")
        }
    }

    fun showDropOffBubble(result: CommonAddressResult?) {
        var rpcPoi: RpcPoi? = null
        if (result != null) {
            rpcPoi = result.getPoi()
        }

        // The pin is re-enabled even when no bubble is shown below.
        searchPin?.setPinEnabled(true)
        if (rpcPoi == null || searchPin == null || !rpcPoi.isValid) {
            return
        }
        val extendInfo = rpcPoi.extend_info ?: return

        val dropOffBubbleInfo = extendInfo.dropOffBubbleInfo ?: return

        val bubbleTop = dropOffBubbleInfo.bubbleTop
        val bubbleBottom = dropOffBubbleInfo.bubbleBottom

        val bubble = searchPin?.getView(CommonPoiSelectBubble::class.java)

        if (bubble != null) {
            val extOmegaParam = BubbleParams.OmegaParam()
            extOmegaParam.type = "dropoff_confirm"
            bubble.setExtOmegaParam(extOmegaParam)

            if (bubbleTop != null) {
                bubble.setText(bubbleTop.content).setTextColor(bubbleTop.contentColor)
            }
            if (bubbleBottom != null) {
                bubble.setTipsText(bubbleBottom.content)
            }

            if (bubbleBottom != null) {
                if (!TextUtils.isEmpty(bubbleBottom.contentColor)) {
                    bubble.setTipsTextColor(bubbleBottom.contentColor)
                } else if (!FastFrameUtils.isEmpty(bubbleBottom.contentattribute)) {
                    // Only the first attribute's color is used, and only when contentColor is
                    // empty.
                    val textAttribute = bubbleBottom.contentattribute [0]
                    if (!TextUtils.isEmpty(textAttribute.color)) {
                        bubble.setTipsTextColor(textAttribute.color)
                    }
                }
            }
            val mAdsorbLatLng =
                com.didi.common.map.model.LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng)

            var showDelay: Long = 0
            // Clicks on a poi or on a card list poi wait 400 ms before the bubble appears, while
            // every other source shows it at once.
            if ("click_poi" == result?.getFrom() || "click_card_list_poi" == (result?.getFrom()?:null)) {
                showDelay = 400
            }

            bubble.setShowRightArrow(false)
            ThreadUtil.postDelayed({
                bubble.show(mMap, mAdsorbLatLng, false)
            }, showDelay)
        }
    }

    fun hideConfirmCard() {
        val controlView = mBottomConfirmCard!!
        // Slides the card down by its own height over 360 ms.
        val animator: ValueAnimator =
            ObjectAnimator.ofFloat(controlView, "translationY", 0f, controlView.getConfirmCardHeight().toFloat())
        animator.setDuration(360)
        animator.setInterpolator(AnimInterpolators.getInstance().interpolator)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {}
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                // Once the card is hidden and gone, its offset is reset to 0, so the next slide-in
                // starts from a clean translation.
                controlView.setTranslationY(0f)
                controlView.hideConfirmCard()
                controlView.visibility = View.GONE
            }
        })
        animator.start()
    }

    /**
     * Starts at the base defaultPadding until scheduleCardLayout overwrites it with the measured
     * card height.
     */
    private var cardHeight = defaultPadding


    fun initByEntranceType(param: PoiSelectParam<*, *>?, entranceType: String) {
        var sugRecTabLatlng: com.didi.common.map.model.LatLng? = null
        var operation: String? = "default"

        // Entrance types not listed here leave the location null, so the pin does not move.
        when (entranceType) {
            "sug_map_choose_t", "rec_map_choose_t" -> {
                // The when branch already matched the exact string, so this only picks between
                // "sug_poi" and "rec_poi".
                operation = if ("sug_map_choose_t".equals(entranceType, ignoreCase = true)) "sug_poi" else "rec_poi"
                val rpcPoi = param?.endPoiAddressPair?.rpcPoi
                if (rpcPoi != null) {
                    sugRecPoi = rpcPoi
                    // The chosen poi is also handed to the map element controller with the type
                    // "second_page_poi_type".
                    searchMapElementControlIer.setPoiData(
                        true,
                        SearchPoiDataPair.create(rpcPoi, "second_page_poi_type"))
                    sugRecTabLatlng = com.didi.common.map.model.LatLng(
                        rpcPoi.base_info!!.lat, rpcPoi.base_info!!.lng
                    )
                }
            }
            "top_tab_map_choose_t" -> {
                // A valid end poi keeps the "default" operation, and sugRecPoi is not set on this
                // path.
                if (param != null && param.endPoiAddressPair != null && param.endPoiAddressPair.isValid) {
                    val info = param.endPoiAddressPair.rpcPoi.base_info
                    sugRecTabLatlng = com.didi.common.map.model.LatLng(info.lat, info.lng)
                } else if (param != null && param.startPoiAddressPair != null && param.startPoiAddressPair.isValid) { // 终点无效时使用起点经纬度
                    val info = param.startPoiAddressPair.rpcPoi.base_info
                    sugRecTabLatlng = com.didi.common.map.model.LatLng(info.lat, info.lng)
                    // The operation label marks the start-point case, so the pin knows it was
                    // placed from the start poi.
                    operation = "rec_tab_head"
                }
            }
        }
        PoiLog.debug(TAG, "entranceType =" + entranceType
                + "--initLatLng =" + sugRecTabLatlng)
        if (sugRecTabLatlng != null) {
            searchPin?.setPoi(sugRecPoi)
            searchPin?.setEntranceType(operation)
            // Moves the pin to the GCJ-02 coordinates at the zoom level configured as
            // "normal_maplevel".
            searchPin?.moveTo(sugRecTabLatlng, true,
                MapConfig.getFloat("normal_maplevel"), true, "gcj02")
        }
    }


    private fun initSearchPin() {
        searchPin = SearchPin(mContext, mMap)
        DisplayUtil.log(TAG, "initSearchPin()--(mSearchPin != null)" + (searchPin != null))
        searchPin?.init(mPoiSelectParam)
        // From here on, pin callbacks such as onFetchAddress and onDragStart arrive on this page.
        searchPin?.setPageListener(this)
    }

    fun setSelectedPoi(rpcPoi: RpcPoi, operation: String?) {
        // Stored so that later fetches triggered by the pin pass this poi to AddressFetcher.
        sugRecPoi = rpcPoi
        searchPin?.setEntranceType(operation)
        searchPin?.setPoi(rpcPoi)
        searchPin?.moveTo(com.didi.common.map.model.LatLng(rpcPoi.base_info.lat,
            rpcPoi.base_info.lng),
            true ,
            MapConfig.getFloat("normal_maplevel"),
            true, "gcj02")
    }

    override fun onPinLocationChanged(pinLocation: com.didi.common.map.model.LatLng, coType: String) {
        // Any pin move disables confirm until a new address result refreshes the card.
        disableConfirmButton()
    }

    override fun onDragStart() {
        disableConfirmButton()
        // The pin stays enabled while dragging; showDropOffBubble re-enables it on each result.
        searchPin?.setPinEnabled(true)
    }

    override fun onPageHidden() {
        super.onPageHidden()
    }

    override fun onAddressSelected(address: CommonAddressResult) {}

    override fun onPageLeave() {
        super.onPageLeave()
        searchPin?.onPageLeave()
        // The pin is notified before the card slide-out starts.
        hideConfirmCard()
    }

    override fun onAddressSuccess(commonAddressResult: CommonAddressResult) {
        onCommonAddressChanged(commonAddressResult, "success")
    }

    override fun onFetchAddress(latLng: com.didi.common.map.model.LatLng, op: String) {
        val isDrag = searchPin!!.isDragging
        // Fetches synchronously with the current drag state and the stored sug/rec poi.
        val res = AddressFetcher.fetch(mContext, isDrag, latLng, op, sugRecPoi)
        // A null fetch clears the stored result, while onCommonAddressChanged returns early
        // without touching the card.
        curCommonAddressResult = res
        onCommonAddressChanged(res, "onFetchAddressFailed")
    }

    override fun onPageResume() {
        super.onPageResume()
        searchPin?.onPageResume()
    }

    override fun getPageId(): String {
        return "SEARCH_POI_PAGE_ID"
    }

    /**
     * 当前页面的类型
     */
    override fun getPageType(): Int {
        // Page type 3 while the pin is being dragged, 2 otherwise.
        if (searchPin?.isDragging == true) {
            return 3
        }
        return 2
    }

    override fun onPageStart() {
        super.onPageStart()
    }

    override fun onPageEnter(isAnimDelay: Boolean) {
        // Map scroll and zoom gestures are turned off before the base enter logic runs.
        mMap?.setScrollGesturesEnabled(false)
        mMap?.setZoomGesturesEnabled(false)
        super.onPageEnter(isAnimDelay)
        // Resets padding to the default until scheduleCardLayout applies the real card height.
        setMapPadding(defaultPadding, 0)
        mBottomConfirmCard?.setVisibility(View.VISIBLE)
        showConfirmCard()
    }

    private fun showConfirmCard() {
        // Pre-offsetting the card keeps it off screen during the 360 ms start delay, so it does
        // not flash at its final spot.
        mBottomConfirmCard?.setTranslationY(cardDefaultHeight.toFloat())
        val animator: ObjectAnimator
        animator = ObjectAnimator.ofFloat(mBottomConfirmCard, "translationY",
            cardDefaultHeight.toFloat(), 0f)
        animator.setDuration(360)
        animator.startDelay = 360
        animator.interpolator = AnimInterpolators.getInstance().interpolator
        animator.start()
    }

    fun postMapPaddingAnimation() {
        ThreadUtil.post {
            val finalPadding: MapPadding = getPaddingByCardHeight()
            // Skips when the map, its camera position or its padding is missing, and also when the
            // top already matches the target.
            if (mMap == null || mMap.cameraPosition == null || mMap.padding == null) {
                return@post
            }
            if (mMap.padding.top == finalPadding.top) {
                return@post
            }
            val orignalPadding = mMap.padding
            // Steps 0..100 act as an integer percentage over 200 ms.
            val valueAnimator = ValueAnimator.ofInt(0, 100)
            valueAnimator.setDuration(200)
            valueAnimator.addUpdateListener { animation: ValueAnimator ->
                val fraction = animation.animatedValue as Int
                // Integer interpolation: for an original top of 100, a final top of 200 and a step
                // of 50, the result is 100 + 100 * 50 / 100 = 150.
                val left = orignalPadding.left + (finalPadding.left - orignalPadding.left) * fraction / 100
                val top = orignalPadding.top + (finalPadding.top - orignalPadding.top) * fraction / 100
                // The animated top and left values are applied alongside the final right and
                // bottom values.
                mMap.setPadding(left, top, finalPadding.right, finalPadding.bottom)
            }
            valueAnimator.start()
        }
    }

    fun postBestView(source: String) {
        ThreadUtil.post {
            PoiLog.debug(TAG, "doBestView...: " + getPaddingByCardHeight())
            // Needs the stored result to carry a poi with base_info, and uses the controller's
            // bestViewOffset and the card-based padding.
            searchPin?.showBestView(getPaddingByCardHeight(),
                com.didi.common.map.model.LatLng(curCommonAddressResult!!.poi.base_info.lat, curCommonAddressResult!!.poi.base_info.lng),
                searchMapElementControlIer.bestViewOffset,
                source)
        }
    }

    companion object {
        const val TAG = "MapSearchPoiPage"

        /*
     * 地图bestview四周的padding
     */
        const val DEFAULT_BEST_VIEW_PADDING = 20
        /**
         * Fallback slide-in offset in px, replaced with 400dp by each constructor.
         */
        var cardDefaultHeight = 700
    }
}
