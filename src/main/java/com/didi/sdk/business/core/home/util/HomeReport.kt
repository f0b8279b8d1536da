/*
 * Sends analytics events for the home screen and its cards, popups and sidebar through
 * EventTracker. Every event id is EVENT_ID_PREFIX plus a fixed suffix. Methods with parameters
 * build a new HashMap from their arguments and call trackEvent, and the rest call
 * trackEventWithoutParams. getPageName works apart from the reporters: it maps a fragment to a
 * page type by asking several business services in a fixed order. The object keeps no mutable
 * state, so methods can be called in any order, and the only live state read is online status
 * inside the error-card reporters.
 */
package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.PageNameRegistry
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.orderselector.api.OrderSelectorService
import app.order.OrderService
import app.listenmode.ListenModeManager
import app.feature.FeatureService
import app.home.HomeSideFragment

/**
 * Stateless holder of constants and report functions; each call builds its own parameter map, so
 * nothing is shared between calls.
 */
object HomeReport {
    /**
     * Prepended to every event id below, so "main_page_load_success_sw" is sent as
     * "hh_main_page_load_success_sw"; changing it renames every event this object sends.
     */
    const val EVENT_ID_PREFIX = "hh_"

    /**
     * Sent as the fixed "page" value by reportOrderFilterClick.
     */
    const val PAGE_TYPE_HOME: String = "home"
    /**
     * getPageName returns this when no provider claims the fragment but it is a HomeSideFragment.
     */
    const val PAGE_TYPE_HOME_SIDE_PAGE = "home_side_page"
    /**
     * getPageName's last fallback, so its result is never null even though the return type allows
     * it.
     */
    const val PAGE_TYPE_UNKNOWN = "unknown"

    /**
     * Carries no parameters.
     */
    fun reportMainPageLoadSuccess() {
        EventTracker.getInstance()
            .trackEventWithoutParams(EVENT_ID_PREFIX + "main_page_load_success_sw")
    }

    // Each business is asked in turn; the first page name found wins.
    @JvmStatic
    fun getPageName(fragment: Fragment?): String? {
        // Each provider signals "not mine" by returning null, which passes the fragment to the
        // next one, so an earlier provider that claims a fragment hides any later answer. If
        // ListenModeManager has no settings, the safe call yields null and the chain moves on. A
        // null fragment goes through every provider as well, and if none claims it the result is
        // "unknown", because null is not a HomeSideFragment.
        return BroadOrderBusinessService.getInstance().getPageTypeProvider().getFragmentPageType(fragment)
            ?: OrderService.getInstance().getPageTypeProvider().getFragmentPageType(fragment)
            ?: ListenModeManager.getInstance().settings?.getFragmentPageType(fragment)
            ?: OrderSelectorService.getInstance().getPageTypeProvider().getFragmentPageType(fragment)
            ?: FeatureService.getInstance().getPageTypeProvider().getFragmentPageType(fragment)
            ?: PageNameRegistry.getInstance().getFragmentPageName(fragment)
            ?: if (fragment is HomeSideFragment) PAGE_TYPE_HOME_SIDE_PAGE
            else PAGE_TYPE_UNKNOWN
    }

    /**
     * A null title is still put into the HashMap, so the "title" key is sent with a null value
     * rather than left out.
     */
    fun reportMsgPushClick(title: String?) {
        val params = HashMap<String, Any?>().apply {
            put("title", title)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "msg_push_ck", params)
    }

    fun reportMsgPushShow(title: String?) {
        val params = HashMap<String, Any?>().apply {
            put("title", title)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "msg_push_sw", params)
    }

    /**
     * Builds its single parameter with mapOf instead of a HashMap. The title is non-null here.
     */
    fun reportDataItemClick(title: String) {
        EventTracker.getInstance()
            .trackEvent(EVENT_ID_PREFIX + "home_dataitem_ck", mapOf("data_item" to title))
    }

    fun reportChooseOrderShow() {
        // Passes an empty map through trackEvent, so the event carries no parameters of its own.
        val params = HashMap<String, Any?>()
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_choose_order_sw", params)
    }

    fun reportChooseOrderClick() {
        val params = HashMap<String, Any?>()
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_choose_order_ck", params)
    }

    fun reportHomeOnlineShow(page: String) {
        val params = HashMap<String, Any?>().apply {
            put("page", page)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_online_sw", params)
    }

    /**
     * isShowMkt is sent unchanged as an Int under "is_show_mkt" next to the page.
     */
    fun reportHomeOnlineClick(page: String, isShowMkt: Int) {
        val params = HashMap<String, Any?>().apply {
            put("page", page)
            put("is_show_mkt", isShowMkt)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_online_ck", params)
    }

    fun reportHomeOfflineShow(page: String) {
        val params = HashMap<String, Any?>().apply {
            put("page", page)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_offline_sw", params)
    }

    fun reportHomeOfflineClick(page: String) {
        val params = HashMap<String, Any?>().apply {
            put("page", page)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_offline_ck", params)
    }

    fun reportScanIconShow() {
        EventTracker.getInstance()
            .trackEventWithoutParams(EVENT_ID_PREFIX + "home_scan_icon_sw")
    }

    fun reportScanIconClick() {
        EventTracker.getInstance()
            .trackEventWithoutParams(EVENT_ID_PREFIX + "home_scan_icon_ck")
    }

    fun reportPersonalClick() {
        EventTracker.getInstance()
            .trackEventWithoutParams(EVENT_ID_PREFIX + "home_personal_ck")
    }

    /**
     * Adds a fixed is_home = 1, which the click variant below leaves out.
     */
    fun reportErrorCardShow(detectType: Int, errorType: Int, dispatchId: String, unfoldTitle: String) {
        val params = HashMap<String, Any?>().apply {
            put("is_home", 1)
            put("detect_type", detectType)
            put("error_type", errorType)
            put("dispatch_id", dispatchId)
            put("title", unfoldTitle)
            // Online state is read when the event is sent, not when the card first appeared: 1
            // when isOnline() is true, otherwise 0.
            put("dri_status", if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_error_card_sw", params)
    }

    fun reportErrorCardClick(detectType: Int, errorType: Int, btnTxt: String, dispatchId: String, unfoldTitle: String) {
        val params = HashMap<String, Any?>().apply {
            put("detect_type", detectType)
            put("error_type", errorType)
            put("bt_txt", btnTxt)
            put("dispatch_id", dispatchId)
            put("title", unfoldTitle)
            put("dri_status", if (OnlineStateBusinessService.getInstance().isOnline()) 1 else 0)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_error_card_ck", params)
    }

    fun reportDashboardIconShow(dashboardName: String) {
        val params = HashMap<String, Any?>().apply {
            put("dashboard_name", dashboardName)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_dashboard_icon_sw", params)
    }

    fun reportDashboardIconClick() {
        EventTracker.getInstance()
            .trackEventWithoutParams(EVENT_ID_PREFIX + "home_dashboard_icon_ck")
    }

    /**
     * Takes no page argument; "page" is always PAGE_TYPE_HOME.
     */
    fun reportOrderFilterClick() {
        val params = HashMap<String, Any?>().apply {
            put("page", PAGE_TYPE_HOME)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_orderfilter_ck", params)
    }

    /**
     * Unlike most reporters here, null arguments are left out of the map, so a null page sends no
     * "page" key at all.
     */
    fun reportMsgItemClick(page: String?, statisticsContent: String?) {
        val params = HashMap<String, Any?>().apply {
            if (null != page) {
                put("page", page)
            }
            if (null != statisticsContent) {
                put("statistics_content", statisticsContent)
            }
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "msg_item_ck", params)
    }

    /**
     * Both values may be null and are then sent as null under "dri_type" and "status".
     */
    fun reportPredispatchBtClick(driType: Int?, hasRight: Int?) {
        val params = HashMap<String, Any?>().apply {
            put("dri_type", driType)
            put("status", hasRight)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_predispatch_bt_ck", params)
    }

    fun reportFeeAppealCardClick(txt: String?) {
        val params = HashMap<String, Any?>().apply {
            put("txt", txt)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_feeappeal_card_ck", params)
    }

    fun reportFeeAppealCardShow(txt: String?) {
        val params = HashMap<String, Any?>().apply {
            put("txt", txt)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_feeappeal_card_sw", params)
    }

    /**
     * is_new_version is added only when it equals exactly 1. With the default 0, with null or with
     * any other number such as 2, the key is absent. identity and open_type are always present,
     * possibly null.
     */
    fun reportGrowupCardToDetailClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        val params = HashMap<String, Any?>().apply {
            if (isNewVersion != null && isNewVersion == 1) {
                put("is_new_version", isNewVersion)
            }
            put("identity", identity)
            put("open_type", openType)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "growup_card_todetail_ck", params)
    }

    /**
     * Same rule as the detail click: is_new_version appears only for the value 1.
     */
    fun reportGrowupCardShow(identity: String?, isNewVersion: Int? = 0) {
        val params = HashMap<String, Any?>().apply {
            put("identity", identity)
            if (isNewVersion != null && isNewVersion == 1) put("is_new_version", isNewVersion)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "growup_card_sw", params)
    }

    fun reportGrowupMsgClick(title: String?) {
        val params = HashMap<String, Any?>().apply {
            put("title", title)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "growup_msg_ck", params)
    }

    fun reportGrowupMsgShow(title: String?) {
        val params = HashMap<String, Any?>().apply {
            put("title", title)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "growup_msg_sw", params)
    }

    /**
     * Follows the same is_new_version rule as the other growth-card reporters.
     */
    fun reportGrowupCardUpgradeTaskClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        val params = HashMap<String, Any?>().apply {
            if (isNewVersion != null && isNewVersion == 1) put("is_new_version", isNewVersion)
            put("identity", identity)
            put("open_type", openType)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "growup_card_upgrade_task_ck", params)
    }

    /**
     * The tag show and click events send the same identity and tag pair, so the two can be
     * matched.
     */
    fun reportGrowupCardTagShow(identity: String?, tag: String?) {
        val params = HashMap<String, Any?>().apply {
            put("identity", identity)
            put("tag", tag)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "growup_card_tag_sw", params)
    }

    fun reportGrowupCardTagClick(identity: String?, tag: String?) {
        val params = HashMap<String, Any?>().apply {
            put("identity", identity)
            put("tag", tag)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "growup_card_tag_ck", params)
    }

    fun reportRewardAllClick(actName: String?) {
        val params = HashMap<String, Any?>().apply {
            put("act_name", actName)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_rewardall_ck", params)
    }

    /**
     * styleType is forwarded as the Int "style_type".
     */
    fun reportBottomComShow(styleType: Int) {
        val params = HashMap<String, Any?>().apply {
            put("style_type", styleType)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_bottom_com_sw", params)
    }

    fun reportTouchPopupShow() {
        EventTracker.getInstance()
            .trackEventWithoutParams(EVENT_ID_PREFIX + "home_touch_pupop_sw")
    }

    fun reportTouchPopupClick() {
        EventTracker.getInstance()
            .trackEventWithoutParams(EVENT_ID_PREFIX + "home_touch_pupop_ck")
    }

    /**
     * isReward is sent as the Int "is_reward", and the click variant sends it together with the
     * button text.
     */
    fun reportRedPacketPopupShow(isReward: Int) {
        val params = HashMap<String, Any?>().apply {
            put("is_reward", isReward)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_red_packet_popup_sw", params)
    }

    fun reportRedPacketPopupClick(isReward: Int, btTxt: String) {
        val params = HashMap<String, Any?>().apply {
            put("is_reward", isReward)
            put("bt_txt", btTxt)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "home_red_packet_popup_ck", params)
    }

    fun reportHomeMsgClick() {
        EventTracker.getInstance()
            .trackEventWithoutParams(EVENT_ID_PREFIX + "home_msg_ck")
    }

    /**
     * The show and click events carry the same four keys. rightName and actId may be null, but
     * boomDate and boomRange must be non-null.
     */
    fun reportBoomOrderCardShow(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val params = HashMap<String, Any?>().apply {
            put("right_name", rightName)
            put("act_id", actId)
            put("boom_date", boomDate)
            put("boom_range", boomRange)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "boom_order_card_sw", params)
    }

    fun reportBoomOrderCardClick(rightName: String?, actId: String?, boomDate: String, boomRange: String) {
        val params = HashMap<String, Any?>().apply {
            put("right_name", rightName)
            put("act_id", actId)
            put("boom_date", boomDate)
            put("boom_range", boomRange)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "boom_order_card_ck", params)
    }

    /**
     * The bottom-button show and click pair sends the button text with the same date and range
     * keys as the boom order card.
     */
    fun reportBoomOrderBottomBtShow(btTxt: String, boomDate: String, boomRange: String) {
        val params = HashMap<String, Any?>().apply {
            put("bt_txt", btTxt)
            put("boom_date", boomDate)
            put("boom_range", boomRange)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "boom_order_bottombt_sw", params)
    }

    fun reportBoomOrderBottomBtClick(btTxt: String, boomDate: String, boomRange: String) {
        val params = HashMap<String, Any?>().apply {
            put("bt_txt", btTxt)
            put("boom_date", boomDate)
            put("boom_range", boomRange)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "boom_order_bottombt_ck", params)
    }

    @JvmStatic
    fun reportMktResourceShow(logData: Map<String, Any?>?, title: String?, cityId: String?, uid: String?) {
        val params = HashMap<String, Any?>().apply {
            put("title", title)
            put("uid", uid)
            put("city_id", cityId)
            // logData is merged last, so its keys overwrite title, uid or city_id. For example,
            // logData {"title": "A"} with title "B" sends "A". A null or empty logData adds
            // nothing.
            if (!logData.isNullOrEmpty()) {
                putAll(logData)
            }
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "mkt_resource_sw", params)
    }

    @JvmStatic
    fun reportMktResourceClick(logData: Map<String, Any?>?, title: String?, btType: Int? = RESOURCE_BT_TYPE_BUTTON_CLOSE) {
        val params = HashMap<String, Any?>().apply {
            put("title", title)
            put("bt_type", btType)
            // As in the show event, entries from logData replace title and bt_type when they share
            // a key.
            if (!logData.isNullOrEmpty()) {
                putAll(logData)
            }
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "mkt_resource_ck", params)
    }

    /**
     * Passed as bt_type to reportMktResourceClick and used as its default. Being const in an
     * object, it can be declared after its use.
     */
    const val RESOURCE_BT_TYPE_BUTTON_CLOSE = 1

    /**
     * The other bt_type value for reportMktResourceClick.
     */
    const val RESOURCE_BT_TYPE_X_CLOSE = 2

    fun reportMktResourceFailShow(resName: String, reason: Int, log_data: Map<String, Any>?) {
        val params = HashMap<String, Any?>().apply {
            put("resource_name", resName)
            put("failure_reason", reason)
            // Merged only when log_data is non-null. Its entries overwrite resource_name or
            // failure_reason when the keys clash, and an empty map changes nothing.
            log_data?.let { putAll(it) }
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "mkt_resource_fail_sw", params)
    }

    @JvmStatic
    fun reportSidebarItemClick(item_id: String?) {
        val params = HashMap<String, Any?>().apply {
            put("item_id", item_id)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "sidebar_item_ck", params)
    }

    @JvmStatic
    fun reportSidebarPageShow(page: String?) {
        val params = HashMap<String, Any?>().apply {
            put("page", page)
        }
        EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "sidebar_pg_sw", params)
    }
}
