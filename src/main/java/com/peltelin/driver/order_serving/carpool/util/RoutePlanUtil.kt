/*
 * Fetches the route plan for one travel id, keeps it in a list shared by every instance, and hands
 * it to a listener. start stores the id and listener, then getRouteList shows a loading indicator,
 * starts a TimeOutUtil timer with the request callback and sends the request through
 * RequestHttpBiz. Both callback paths dismiss loading and stop if the timer has already fired. A
 * valid response is cached and passed to the listener. An error or invalid response opens a retry
 * dialog that runs getRouteList again with the same stored id and listener.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import kotlin.jvm.JvmStatic

class RoutePlanUtil {
    companion object {
        const val TAG = "RoutePlanUtil =>"
        /**
         * Starts as an empty list and is replaced whole, never merged, by updateRouteList; it can
         * also be set to null.
         */
        private var mRouteList: List<NRoutePlanData>? =
            mutableListOf()   //缓存的路线规划

        @Synchronized
        @JvmStatic
        fun fetchRouteList(): List<NRoutePlanData>? = mRouteList

        @JvmStatic
        fun updateRouteList(routePlanDatas: List<NRoutePlanData>?) {
            mRouteList = routePlanDatas
        }
    }

    private var mTravelId: String? = null
    private var mRoutePlanListener: RoutePlanListener? = null

    /**
     * Overwrites the id and listener from any earlier call; a retry from the failure dialog reuses
     * these stored values.
     */
    fun start(context: Activity, travelId: String?, listener: RoutePlanListener?) {
        this.mTravelId = travelId
        mRoutePlanListener = listener
        getRouteList(context)
    }

    private fun getRouteList(context: Activity) {
        //请求计时工具类
        val timeOutUtil = TimeOutUtil()
        // A null or empty id returns before the loading indicator and the request, so neither the
        // listener nor the failure dialog is reached.
        if (TextUtil.isEmpty(mTravelId)) {
            AppLogger.getInstance().info(TAG, "travelId == null")
            return
        }
        DialogManager.getInstance().showLoading()
        val routePlanResponse = object :
            NetRequestCallback<QueryRoutePlanningResponse?> {
            override fun onReceiveError(
                id: String?,
                response: BaseNetResponse?
            ) {
                // Loading is dismissed before the timeout check, so the indicator also closes when
                // the result arrives after the timeout.
                DialogManager.getInstance().dismissLoading()
                val errno = response?.errno
                val errMsg = response?.errmsg
                AppLogger.getInstance()
                    .info(TAG, "RoutePlanUtil onReceiveError： errno = $errno， errmsg = $errMsg")
                //超时则不再往下执行
                if (timeOutUtil.isTimeout) return
                timeOutUtil.cancel()

                showRoutePlanFailDialog(context)
            }

            override fun onReceiveResponse(
                id: String?,
                result: QueryRoutePlanningResponse?
            ) {
                DialogManager.getInstance().dismissLoading()
                //超时则不再往下执行
                if (timeOutUtil.isTimeout) return
                timeOutUtil.cancel()

                //回调数据校验
                if (isResponseValid(result)) {
                    // The validation above has already rejected a null or empty list.
                    val routeList = result?.data?.list
                    //缓存订单的路线规划
                    updateRouteList(routeList)
                    //路线规划回调
                    mRoutePlanListener?.onRouteListReceived(routeList)
                    AppLogger.getInstance().info(TAG, "routePlan size = ${routeList?.size}")
                } else {
                    showRoutePlanFailDialog(context)
                }
            }
        }
        //启动请求计时
        timeOutUtil.startTimer(routePlanResponse)
        // The non-null assertion holds because an empty id returned earlier.
        RequestHttpBiz().request(mTravelId!!, routePlanResponse)
    }

    //请求超时或失败弹窗提示
    private fun showRoutePlanFailDialog(context: Activity) {
        DialogManager.getInstance().showDialog(
            context, DialogServiceProvider.DialogInfo.Builder()
                .setTitle(context.getString(R.string.hh_travel_route_plan_fail_dialog_title))
                .setContent(context.getString(R.string.hh_travel_route_plan_fail_dialog_content))
                .setCancelable(false)
                .setButton(
                    DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText(context.getString(R.string.retry))
                        .setDismissOnClick(true)
                        .setType(1)
                        .build()
                ).build()
        ) { clickType, _, _ ->
            if (clickType == 1) {
                getRouteList(context)
            }
        }
    }

    //返回体出现以下情况视为返回体无用
    private fun isResponseValid(result: QueryRoutePlanningResponse?): Boolean {
        // Null and empty are checked first, so list.first() further down cannot fail on an empty
        // list.
        val list = result?.data?.list
        //返回体为null或者list列表为空
        return if (result == null || list.isNullOrEmpty()) {
            AppLogger.getInstance().info(TAG, "onReceiveResponse：routeList is null")
            false
        } else if (result.errno != 0) {
            AppLogger.getInstance().info(
                TAG,
                "onReceiveResponse：errno = ${result.errno}， errmsg = ${result.errmsg}"
            )
            false
        } else if (OrderCache.getInstance()
                .findOrder(list.first().oid) == null
        ) {
            AppLogger.getInstance().info(TAG, "onReceiveResponse：routeList not same oid")
            false
        } else {
            true
        }
    }

    interface RoutePlanListener {
        /**
         * Called only for a validated response; errors and timeouts never reach the listener.
         */
        fun onRouteListReceived(list: List<NRoutePlanData>?)
    }
}
