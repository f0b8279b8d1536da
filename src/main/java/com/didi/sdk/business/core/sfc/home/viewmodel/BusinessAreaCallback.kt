/*
 * Handles the business-area request result: the loading dialog is always dismissed, errno 0 posts
 * the area list to the view model's businessAreaData, and any other outcome toasts errmsg.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

internal class BusinessAreaCallback(val viewModel: SFCMatchOrderListViewModel) :
    NetRequestCallback<SFCBusinessAreaResponse> {
    override fun onReceiveError(reqId: String?, error: BaseNetResponse?) {
        DialogManager.instance.dismissLoading()
        ToastManager.getInstance().showToast(error?.errmsg)
    }

    override fun onReceiveResponse(reqId: String?, response: SFCBusinessAreaResponse?) {
        DialogManager.instance.dismissLoading()
        // A null response, a null errno or a nonzero errno such as 5 falls through to the toast;
        // only 0 returns early.
        response?.errno?.let {
            if (it == 0) {
                viewModel.businessAreaData.postValue(response.data?.area)
                return@onReceiveResponse
            }
        }
        ToastManager.getInstance().showToast(response?.errmsg)
    }
}
