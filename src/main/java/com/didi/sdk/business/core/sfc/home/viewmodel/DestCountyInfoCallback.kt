/*
 * Handles the destination-county request result: the loading dialog is always dismissed, errno 0
 * posts the area list to destCountyInfoData, and any other outcome toasts errmsg.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

internal class DestCountyInfoCallback(val viewModel: SFCMatchOrderListViewModel) :
    NetRequestCallback<SFCDestCountyResponse> {

    override fun onReceiveError(reqId: String?, error: BaseNetResponse?) {
        DialogManager.instance.dismissLoading()
        ToastManager.getInstance().showToast(error?.errmsg)
    }

    override fun onReceiveResponse(reqId: String?, response: SFCDestCountyResponse?) {
        DialogManager.instance.dismissLoading()
        // A null response or a nonzero errno such as 3 skips the post and reaches the toast, where
        // errmsg may itself be null.
        response?.errno?.let {
            if (it == 0) {
                viewModel.destCountyInfoData.postValue(response.data?.area)
                return@onReceiveResponse
            }
        }
        ToastManager.getInstance().showToast(response?.errmsg)
    }
}
