/*
 * Sends a driver's answer to a drunk-passenger question and fetches the report info for an order,
 * turning network replies into plain success or failure callbacks. Every entry point is a
 * companion function: report passes straight to reportWithCallback, which checks its inputs before
 * calling DrunkReportBiz. A reply counts as success only when it is non-null, errno is 0 and data
 * is non-null. Any other reply, and any network error, goes to the failure callback.
 * TripInfoPageReportCallback broadcasts ACTION_TRIP_DRUNK_REPORT_SUCCEED on success and leaves
 * failure handling to its subclasses.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * The private constructor blocks instantiation, so callers use only the companion members.
 */
class DrunkReportHelper private constructor() {

    interface ReportCallback {
        fun onReportSuccess(info: DrunkReportResult.Data)
        fun onReportFailure()
    }

    interface RequestReportInfoCallback {
        fun onRequestFailure()
        fun onRequestSuccess(info: DrunkReportInfo.Data)
    }

    /**
     * Subclasses must implement onReportFailure, and an override of onReportSuccess that skips
     * super sends no broadcast.
     */
    abstract class TripInfoPageReportCallback : ReportCallback {
        override fun onReportSuccess(info: DrunkReportResult.Data) {
            // Broadcast the success so listeners outside this page can react to it
            BroadcastUtil.sendBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }

    companion object {
        const val REPORT_RESULT_SHOW_DURATION_IN_SECOND: Int = 3
        const val REPORT_LOADING_TIMEOUT: Long = 6000
        const val ACTION_TRIP_DRUNK_REPORT_SUCCEED: String = "com.didi.sdk.business.api.action.drunk_report_succeed"

        @JvmStatic
        fun report(orderId: String?, questionId: String?, answerType: String, callback: TripInfoPageReportCallback) {
            reportWithCallback(orderId, questionId, answerType, callback)
        }

        fun reportWithCallback(orderId: String?, questionId: String?, answerType: String?, callback: ReportCallback) {
            // If any of the three values fails this check, failure is reported at once on the
            // caller's thread and no request is made. The !! operators below depend on this check
            // rejecting null.
            if (TextUtil.isEmpty(orderId) || TextUtil.isEmpty(questionId) || TextUtil.isEmpty(answerType)) {
                AppLogger.l().log("", "report cancel")
                callback.onReportFailure()
                return
            }
            DrunkReportBiz.report(orderId!!, questionId!!, answerType!!, object : NetRequestCallback<DrunkReportResult?> {
                override fun onReceiveResponse(id: String?, result: DrunkReportResult?) {
                    // For example, errno 1 with data present still counts as failure, and so does
                    // errno 0 with null data.
                    if (result == null || result.errno != 0 || result.data == null) {
                        callback.onReportFailure()
                    } else {
                        callback.onReportSuccess(result.data!!)
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onReportFailure()
                }
            })
        }

        /**
         * Unlike reportWithCallback, this does not check orderId for emptiness before sending the
         * request.
         */
        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportBiz.requestReportInfo(orderId, object : NetRequestCallback<DrunkReportInfo?> {
                override fun onReceiveResponse(id: String?, info: DrunkReportInfo?) {
                    if (info == null || info.errno != 0 || info.data == null) {
                        callback.onRequestFailure()
                    } else {
                        callback.onRequestSuccess(info.data!!)
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onRequestFailure()
                }
            })
        }
    }
}
