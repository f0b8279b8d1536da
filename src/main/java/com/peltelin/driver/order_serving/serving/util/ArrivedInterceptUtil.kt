/*
 * Checks with the server whether the driver's current serving order can be marked as arrived, and
 * shows the returned interception dialog. applyArrived reads the order from OrderCache, sends the
 * request behind a loading indicator, and passes a valid InterceptModel to showPickupCommonDialog.
 * That method gives the model to OnlineStateBusinessService.intercept, with a callback routed to
 * handleInterceptResult. When the callback returns error code 19, handleInterceptResult swaps in
 * the retry content and shows the dialog again.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.TopActivityProvider
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.model.ApplyArrivedResponse
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/**
 * 到达拦截工具类
 */
object ArrivedInterceptUtil {

    const val TAG = "ArrivedInterceptUtil -> "

    /**
     * 处理到达校验的逻辑
     */
    @JvmStatic
    fun applyArrived() {
        val order = OrderCache.getInstance().getOrderInfo()
        // An order with no id stops the flow before any request is sent.
        if (TextUtil.isEmpty(order?.mOrderId)) {
            AppLogger.getLogger().log(TAG, "applyArrivedAppoint oid is null")
            return
        }

        // A null order also fails this check, so after it order is non-null and smart-cast for the
        // request below.
        if (order?.isServing() != true) { //当前订单非服务中
            AppLogger.getLogger().log(TAG, "applyArrivedAppoint order status = ${order?.mStatus}")
            return
        }

        DialogManager.getInstance().showLoading()
        val requestHttpBiz = RequestHttpBiz()
        requestHttpBiz.requestApplyArrived(order.mOrderId, object : NetRequestCallback<ApplyArrivedResponse> {
            override fun onReceiveError(msg: String?, error: BaseNetResponse?) {
                DialogManager.getInstance().dismissLoading()
                AppLogger.getLogger().log(TAG, "applyArrivedAppoint error = ${error?.errno.toString()}")
            }

            // Loading is dismissed on both error and response, so the indicator never outlives the
            // request.
            override fun onReceiveResponse(msg: String?, response: ApplyArrivedResponse?) {
                DialogManager.getInstance().dismissLoading()
                // A missing model and a nonzero errno are treated alike: the server message is
                // toasted and no dialog is shown.
                if (response?.getInterceptModel() == null || response.errno != 0) {
                    ToastService.getInstance().show(response?.errmsg)
                    return
                }
                showPickupCommonDialog(response.getInterceptModel())
            }
        })
    }

    /**
     * 到达拦截话术弹框
     */
    @JvmStatic
    fun showPickupCommonDialog(pickupCommportModel: InterceptModel?): Boolean {
        // A null model shows nothing and reports false.
        pickupCommportModel ?: return false

        val order = OrderCache.getInstance().getOrderInfo()
        // Status is checked again because the order may have left the serving state while the
        // request was pending, or before a retry.
        if (order?.isServing() != true) { //当前订单非服务中
            AppLogger.getLogger().log(TAG, "showPickupCommonDialog order status = ${order?.mStatus}")
            return false
        }

        // Prefers the current activity and falls back to the top activity as the dialog host.
        val context = AppProvider.getInstance().getCurrentActivity() ?: TopActivityProvider.getInstance().getTopActivity()
        DialogManager.getInstance().setActivity(context)
        val builder = InterceptParam.Builder().apply {
            setCallback { state, errCode, errMsg ->
                handleInterceptResult(pickupCommportModel, state, errCode, errMsg)
            }
        }
        val interceptParam = builder.build(pickupCommportModel)
        // Returns whatever intercept reports.
        return OnlineStateBusinessService.getInstance().intercept(interceptParam)
    }

    /**
     * 处理到达拦截的结果
     *
     * @param pickupCommportModel 到达拦截话术实体对象
     * @param state 回调返回的状态值
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    @JvmStatic
    private fun handleInterceptResult(
        pickupCommportModel: InterceptModel,
        state: Int,
        errCode: Int,
        errMsg: String?
    ) {

        // 该错误码下更新内容后重新展示拦截弹框
        if (errCode == 19) {
            pickupCommportModel.setContent(pickupCommportModel.getRetryContent())
            // Each further code-19 result repeats this refresh and re-show. The state value is not
            // used here.
            showPickupCommonDialog(pickupCommportModel)
        }
    }
}
