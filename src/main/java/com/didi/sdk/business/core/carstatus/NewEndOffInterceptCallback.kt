/*
 * Handles the two buttons of the end-off intercept dialog: confirming may request going offline
 * through OnlineStateBusinessService, and either button clears the EndOffInterveneDialog showing
 * flag.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

class NewEndOffInterceptCallback(private val data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData) : DialogServiceProvider.Callback<Any>() {

    override fun onConfirm(dialogOrderId: String?, response: Any?, key: String?) {
        //确定下线
        if (data.type == 1) {
            OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.create())
        }
        //告知拦截弹窗已关闭
        EndOffInterveneDialog.setShowing(false)
    }

    override fun onCancel(dialogOrderId: String?, response: Any?, key: String?) {
        //告知拦截弹窗已关闭
        EndOffInterveneDialog.setShowing(false)
    }
}
