/*
 * Confirming the start-off intercept dialog calls startOff on the shared
 * OnlineStateBusinessService; only onConfirm is overridden here.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService

class NewStartOffInterceptCallback : DialogServiceProvider.Callback<Any>() {
    override fun onConfirm(dialogOrderId: String?, response: Any?, key: String?) {
        //点击开始收单
        OnlineStateBusinessService.getInstance().startOff()
    }
}
