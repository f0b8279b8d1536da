/*
 * Delivers one order-list page reply to the view model with its page number: errno 0 calls
 * handleOrderListSuccess, and transport errors or other errno values call handleOrderListError.
 * Unlike the area callbacks, it dismisses no loading dialog and shows no toast itself.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

internal class SfcOrderListCallback(val viewModel: SFCMatchOrderListViewModel, val page: Int) :
    NetRequestCallback<SFCOrderResponse> {

    override fun onReceiveError(reqId: String?, error: BaseNetResponse?) {
        viewModel.handleOrderListError(page, error)
    }

    override fun onReceiveResponse(reqId: String?, response: SFCOrderResponse?) {
        response?.errno?.let {
            if (it == 0) {
                viewModel.handleOrderListSuccess(page, response)
                return@onReceiveResponse
            }
        }
        viewModel.handleOrderListError(page, response)
    }
}
