/*
 * Records which orders are being served so that a later call can report them as an event.
 * updateCacheByIntoCharge writes three values into RecoverStorage: the order ids as one
 * comma-separated string, the current order's travel id and a seconds timestamp. reportTerminate
 * reads those values back and, when the flag is on and a user is logged in, sends them with the
 * current time to EventTracker. It then hands off to TerminateAppTracker. onDestroy only logs and
 * forwards to TerminateAppTracker.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.UserSession
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import kotlin.jvm.JvmStatic

object RecoverReportManager {
    const val TAG = "RecoverReportManager -> "

    @JvmStatic
    fun reportTerminate() {
        // Returning here skips both the event and TerminateAppTracker.report.
        if (!RecoverReportApollo.isServingRecoverEnabled() || !UserSession.getInstance().isLogin) {
            return
        }

        val oids = RecoverStorage.getOids()

        // When no ids are stored, getOids returns an empty string, so no event is sent, but
        // TerminateAppTracker.report still runs.
        if (!TextUtil.isEmpty(oids)) {
            val params = HashMap<String, Any>()
            params["oid"] = oids
            params["lastkill_timestamp"] = RecoverStorage.getLastKillTimestamp()
            // Seconds, the same unit as the timestamp stored by updateCacheByIntoCharge.
            val launchTimestamp = System.currentTimeMillis() / 1000
            params["launch_timestamp"] = launchTimestamp

            EventTracker.getInstance().trackEvent("hh_driver_terminate_app_bt", params)
            AppLogger.getInstance()
                .info("${TAG}上报：oids = $oids, lastTime = ${params["lastkill_timestamp"]}")
        }

        TerminateAppTracker.report()
    }

    @JvmStatic
    fun onDestroy() {
        AppLogger.getInstance().info("${TAG}onDestroy")
        TerminateAppTracker.onDestroy()
    }

    @JvmStatic
    fun updateCacheByIntoCharge() {
        if (!RecoverReportApollo.isServingRecoverEnabled()) {
            AppLogger.getInstance().info("${TAG}updateCacheByIntoCharge apollo == false")
            return
        }

        val orders: ArrayList<NOrderInfo> = OrderCache.getInstance().orders
        if (orders.isEmpty()) {
            AppLogger.getInstance().info("${TAG}updateCacheByIntoCharge serving order is empty")
            return
        }

        // This is a comma-joined string, so contains below is a substring test on it, not a list
        // lookup.
        var tmpOids = RecoverStorage.getOids()
        val tmpTravelId = RecoverStorage.getTravelId()
        // 所有接送司机单都入队
        var isAlreadyExist = true
        if (!orders.isEmpty()) {
            for (info in orders) {
                if (!tmpOids.contains(info.mOrderId)) {
                    isAlreadyExist = false
                    break
                }
            }
        }

        if (isAlreadyExist) {
            AppLogger.getInstance()
                .info("${TAG}updateCacheByIntoCharge current all order already exist")
            return
        }

        val newTravelId: String? = OrderCache.getInstance().currentOrder?.travelId
        // With the same non-empty travel id, only the missing ids are appended: stored "A,B" with
        // orders A, B, C gives "A,B,C". Otherwise the list is replaced, so orders C, D give "C,D".
        if (!TextUtil.isEmpty(tmpTravelId)
            && tmpTravelId == newTravelId
        ) {
            // 多接多同行
            val newOrderList: ArrayList<NOrderInfo> = arrayListOf()
            for (info in orders) {
                if (tmpOids.contains(info.mOrderId)) {
                    continue
                }
                newOrderList.add(info)
            }
            for (info in newOrderList) {
                tmpOids = "$tmpOids,${info.mOrderId}"
            }
        } else {
            tmpOids = orders.joinToString(",") { it.mOrderId }
        }

        val currentTimeMillis: Long = System.currentTimeMillis() / 1000
        RecoverStorage.setOids(tmpOids)
        RecoverStorage.setTravelId(newTravelId)
        RecoverStorage.setLastKillTimestamp(currentTimeMillis)

        AppLogger.getInstance().info(
            "${TAG}更新本地缓存信息（进送驾态）：oids = $tmpOids, travelId = $newTravelId, lastTime = $currentTimeMillis"
        )
    }
}
