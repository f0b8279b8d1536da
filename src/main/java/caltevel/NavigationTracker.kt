/*
 * Reports a walk-navigation event to Omega, always sending the status code. The event name and an
 * optional page_id are picked from the entrance scene.
 */
package caltevel

import com.didichuxing.omega.sdk.Omega
import java.util.HashMap

/**
 * Description: 步行导航相关埋点
 */
object NavigationTracker {
    const val STATUS_LOCATION_FAILED = 1//自己的定位失败
    const val STATUS_OVER_DISTANCE_LIMIT = 2//距离超过限制
    const val STATUS_REQUEST_FAILED = 3//路网请求失败
    const val STATUS_RESULT_STRAIGHT_LINE = 4//路网请求成功，直线
    const val STATUS_RESULT_CURVE = 5//路网请求成功，曲线
    const val STATUS_NO_RESULT = 6//路网请求成功，但未拿到有意义的数据

    /**
     * 按入口场景上报步行导航埋点
     *
     * @param orderId 订单id，为空时不上报
     * @param status 状态码
     * @param entranceSence 入口场景
     */
    fun trackEvent(orderId: String?, status: Int, entranceSence: String) {
        // orderId is left out when it is null, empty or whitespace-only, while status is always
        // put.
        val hashMap = HashMap<String, Any>().apply {
            if (!orderId.isNullOrBlank()) {
                put("orderId", orderId)
            }
            put("status", status)
        }

        // Only call_wait and wait_pick add page_id, and they share the generic event name with any
        // unlisted scene; e.g. wait_pick sends map_walk_navigation_sw with page_id pickwait.
        val name : String = when (entranceSence) {
            "on_trip" -> {
                "map_dropoff_walk_navigation_sw"
            }
            "order_end" -> {
                "map_finish_walk_navigation_sw"
            }
            "call_wait" -> {
                hashMap["page_id"] = "callwait"
                "map_walk_navigation_sw"
            }
            "wait_pick" -> {
                hashMap["page_id"] = "pickwait"
                "map_walk_navigation_sw"
            }
            else ->{
                "map_walk_navigation_sw"
            }

        }


        Omega.trackEvent(name, hashMap)
    }
}
