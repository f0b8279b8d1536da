/*
 * Binds a home-list banner item to a vertical carousel, showing its title and banners and handling
 * taps on them. Full binds (bindItem) and partial updates (bindPayloads) both go through refresh.
 * refresh compares the new banners, as JSON, with the copy kept in the process-wide CacheUtils
 * store under a fixed key. Title and data are pushed to the carousel only when that copy differs
 * or this holder has never filled it, and show events are reported only on a difference. Taps are
 * debounced, reported and tracked, then open a web page or an applet depending on the banner's
 * jump type.
 */
package com.didi.sdk.business.core.home.component.viewholder.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppletsNavigator
import com.didi.sdk.business.api.PageNavigator
import com.didi.sdk.business.api.UserSession
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeListModel
import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.ExpConfig
import com.didi.sdk.business.core.home.util.FastJsonComparator
import com.didi.sdk.business.core.home.util.HomeAdTrackHelper
import com.didi.sdk.business.core.home.util.RewardCardTracker
import com.didi.sdk.tools.utils.CacheUtils
import com.didi.sdk.tools.utils.FastClickUtil
import com.google.gson.Gson

class HomeHorseRaceLampViewHolder(itemView: View): HHHomeListAdapter.BaseViewHolder(itemView) {

    private val verticalMarquee = itemView.findViewById<VerticalCarouselView>(R.id.carouselView)

    override fun bindPayloads(payloads: MutableMap<String, Any?>, position: Int) {
        // Only the "dt" entry is used; when it is absent or null, the carousel keeps what it
        // already shows.
        payloads["dt"]?.let { refresh(it as HomePageInfo.BannerInfo) }
    }

    private val gson = Gson()

    /**
     * Per-holder flag that stays false until this holder first calls setData. It forces the first
     * bind even when the shared cache already matches, for example after the same banners were
     * cached by an earlier holder.
     */
    private var isBound = false

    private fun isSameRewardList(
        currentList: MutableList<HomeRewardInfo.Data.Banner>?,
        newList: ArrayList<HomeRewardInfo.Data.Banner>?
    ): Boolean {
        if (currentList?.size != newList?.size) {
            return false
        }

        currentList?.let { _ ->
            newList?.let { _ ->
                if (currentList.isNotEmpty()) {
                    return currentList.indices.all { index ->
                        val currentItem = currentList[index]
                        val newItem = newList[index]

                        if (currentItem is HomeRewardInfo.Data.Banner) {
                            currentItem.activityId == newItem.activityId &&
                                    currentItem.jumpUrl == newItem.jumpUrl &&
                                    currentItem.jumpUrlType == newItem.jumpUrlType &&
                                    currentItem.content == newItem.content &&
                                    currentItem.title == newItem.title
                        } else {
                            false
                        }
                    }
                } else {
                    return false
                }
            }
        }

        return false
    }

    private fun refresh(bannerInfo: HomePageInfo.BannerInfo) {
        // When banners is null, nothing happens at all: no caching, no carousel update and no
        // click listener.
        bannerInfo.banners?.let { banners ->
            // Re-bind only when nothing is cached yet, the cached banners differ from the new ones,
            // or this view has not been bound yet
            val changed = (CacheUtils.getInstance().getObject<Any>(
                    "hh_mkt_resource_sw"
                ) == null
                || !FastJsonComparator.isEqual(
                    gson.toJson(CacheUtils.getInstance().getObject<Any>("hh_mkt_resource_sw")),
                    gson.toJson(bannerInfo.banners)
                ))
            if (changed) {
                // The new banners are cached before the view is updated, so a later refresh with
                // identical content skips the show reporting, and the rebind once this view is bound.
                CacheUtils.getInstance().putObject(
                    "hh_mkt_resource_sw",
                    banners
                )

                // The experiment flag gates only reporting; caching and rebinding happen
                // regardless. One show event is sent per banner each time the content differs from
                // the cache.
                if (ExpConfig.isEnabled()) {
                    bannerInfo.banners?.forEach { banner ->
                        RewardCardTracker.reportRewardCardShow(
                            banner.logData, banner.title, AppInfo.getInstance().cityId.toString(),
                            UserSession.getInstance().userId
                        )
                    }
                }
            }
            // Example: on the first bind with an empty cache, changed is true, so the data is
            // cached, set and isBound becomes true. On a second bind with identical banners,
            // changed is false and isBound is true, so the carousel is left untouched.
            if (changed || !isBound) {
                verticalMarquee.setTitle(bannerInfo.title, false)
                verticalMarquee.setData(banners)
                isBound = true
            }

            // The listener is installed on every refresh, even when the carousel is not rebound.
            verticalMarquee.setOnItemClickListener {
                if (!FastClickUtil.isFastClick()) {
                    RewardCardTracker.reportRewardCardClick(
                        it.logData, it.title
                    )
                    HomeAdTrackHelper.trackClicks(it.clickTracks)
                    // Jump types other than "h5" and "applets" still report and track the click
                    // but open nothing.
                    when (it.jumpUrlType) {
                        "h5" -> PageNavigator.getInstance()
                            .openWebPage(itemView.context, it.jumpUrl, null)

                        "applets" -> AppletsNavigator.getInstance()
                            .openApplet(it.jumpUrl)
                    }
                }
            }
        }
    }

    override fun bindItem(itemData: HomeListModel.HomeListItem, position: Int) {
        // Type 11 is the only type this holder accepts; a mismatch throws in debuggable builds and
        // is only logged otherwise, leaving the view unchanged.
        if (itemData.type == 11) {
            refresh(itemData.data as HomePageInfo.BannerInfo)
        } else {
            val msg: String = "The type(" + itemData.type + ") mismatch, expect type is 11"
            if (AppInfo.getInstance().isDebuggable()) {
                throw IllegalStateException(msg.toString())
            } else {
                AppLogger.getLogger().log(msg)
            }
        }
    }

    companion object {

        private val LAYOUT_ID = R.layout.hh_home_layout_horse_race_lamp

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup?): HomeHorseRaceLampViewHolder {
            // attachToRoot is false because the list attaches the item view itself; the parent
            // only supplies layout parameters.
            val itemView = layoutInflater.inflate(LAYOUT_ID, parent, false)
            return HomeHorseRaceLampViewHolder(itemView)
        }
    }
}
