/*
 * Sends the drunk-passenger report and fetches its question, each as one request to the driver API
 * through NetRequestManager. Results reach only the caller's callback, and nothing is kept here.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.ServerConfig
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * The drunk-passenger report's requests to the driver API, through the net layer.
 */
object DrunkReportBiz {

    const val PATH_REPORT = "drunkReport"
    const val PATH_REPORT_INFO = "drunkReportInfo"

    /**
     * Posts the order id with the question and the answer as the fields oid, question_id and
     * answer_type.
     */
    fun report(orderId: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult?>) {
        NetRequestManager.getInstance().request(NetParam.Builder()
            .setRequestType(NetRequestType.POST)
            .setUrl(ServerConfig.getInstance().driverApiUrl)
            .setPath(PATH_REPORT)
            .addParam("oid", orderId)
            .addParam("question_id", questionId)
            .addParam("answer_type", answerType)
            .build(), callback)
    }

    fun requestReportInfo(orderId: String, callback: NetRequestCallback<DrunkReportInfo?>) {
        // Sets no request type, unlike report, so NetParam.Builder's default type applies.
        NetRequestManager.getInstance().request(NetParam.Builder()
            .setUrl(ServerConfig.getInstance().driverApiUrl)
            .setPath(PATH_REPORT_INFO)
            .addParam("oid", orderId)
            .build(), callback)
    }
}
