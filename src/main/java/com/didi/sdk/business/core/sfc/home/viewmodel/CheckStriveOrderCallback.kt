/*
 * Turns the pre-grab check reply into a yes/no for the caller: the loading dialog is dismissed
 * first, errno 0 invokes checkResultBlock with true, and errors or other errno values toast errmsg
 * and invoke it with false.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

internal class CheckStriveOrderCallback(val checkResultBlock: ((agree: Boolean) -> Unit)) :
    NetRequestCallback<BaseNetResponse> {
    override fun onReceiveError(reqId: String?, error: BaseNetResponse?) {
        DialogManager.instance.dismissLoading()
        ToastManager.getInstance().showToast(error?.errmsg)
        checkResultBlock.invoke(false)
    }

    override fun onReceiveResponse(reqId: String?, response: BaseNetResponse?) {
        DialogManager.instance.dismissLoading()
        // Each reply invokes the block exactly once, because the success branch returns before the
        // false path runs.
        response?.errno?.let {
            if (it == 0) {
                checkResultBlock.invoke(true)
                return@onReceiveResponse
            }
        }
        ToastManager.getInstance().showToast(response?.errmsg)
        checkResultBlock.invoke(false)
    }
}
