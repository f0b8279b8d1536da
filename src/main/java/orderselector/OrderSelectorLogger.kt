/*
 * Sends order-selector analytics events through the shared EventTracker singleton, one event name
 * per user action. Each method builds a fresh HashMap of the caller's values and passes it to
 * trackEvent. The exception is logRefresh, which sends a bare event with no fields. Nullable
 * session and order ids are stored as given, so a null reaches the tracker as a null map value.
 */
package orderselector

import com.didi.sdk.business.api.EventTracker
import kotlin.jvm.JvmStatic

class OrderSelectorLogger {
    companion object Logger {
        const val ORDER_SELECTOR_PAGE = "order_selector"
        const val ORDER_SELECTOR_INSTANT_PAGE = "order_selector_instant_list"
        const val ORDER_SELECTOR_INSTANT_INTERCEPT_PAGE = "order_selector_instant_intercept"

        //刷新
        @JvmStatic
        fun logRefresh() {
            EventTracker.getInstance().trackSimpleEvent("hh_choose_order_refresh_ck")
        }

        //排序icon
        @JvmStatic
        fun logSortIcon(sessionId: String?) {
            val map: MutableMap<String, Any?> = HashMap()
            map["session_id"] = sessionId
            // This escaped page label is the same literal in the sort-icon, card-switch and
            // sort-confirm events, so changing it means updating all three.
            map["page"] = "\u9009\u5355\u5927\u5385"
            EventTracker.getInstance().trackEvent("hh_choose_order_sort_icon_ck", map)
        }

        //卡片切页
        @JvmStatic
        fun logCardSwitch(sessionId: String?, orderId: String?, orderDispatchType: Int) {
            val map: MutableMap<String, Any?> = HashMap()
            map["session_id"] = sessionId
            map["order_id"] = orderId
            // The dispatch type integer is reported under the key module, not under its own name.
            map["module"] = orderDispatchType
            map["page"] = "\u9009\u5355\u5927\u5385"
            EventTracker.getInstance().trackEvent("hh_choose_order_card_sw", map)
        }

        //排序确认
        @JvmStatic
        fun logSortConfirm(sessionId: String?, sortName: String?) {
            val map: MutableMap<String, Any?> = HashMap()
            map["session_id"] = sessionId
            map["sort_name"] = sortName//排序项名称
            map["page"] = "\u9009\u5355\u5927\u5385"
            EventTracker.getInstance().trackEvent("hh_choose_order_sort_confirm_ck", map)
        }

        //卡片选单
        @JvmStatic
        fun logCardPick(sessionId: String?, orderId: String?, orderDispatchType: Int) {
            // Unlike card switch, this event carries no page field, only session, order and
            // module.
            val map: MutableMap<String, Any?> = HashMap()
            map["session_id"] = sessionId
            map["order_id"] = orderId
            map["module"] = orderDispatchType
            EventTracker.getInstance().trackEvent("hh_choose_order_card_pick_ck", map)
        }

        @JvmStatic
        fun logPageShow(sessionId: String?) {
            val map: MutableMap<String, Any?> = HashMap()
            map["session_id"] = sessionId
            EventTracker.getInstance().trackEvent("hh_choose_order_pg_sd", map)
        }

        //页面状态切换
        @JvmStatic
        fun logPageSwitch(sessionId: String?, status: Int) {
            val map: MutableMap<String, Any?> = HashMap()
            map["session_id"] = sessionId
            // Status is passed through raw as an Int, and its meaning is set by the caller.
            map["status"] = status
            EventTracker.getInstance().trackEvent("hh_choose_order_pg_sw", map)
        }
    }

}
