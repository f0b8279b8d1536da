/*
 * Routes one order-list page reply to the view model with its page number: errno 0 goes to
 * handleOrderListSuccess, and transport errors or other errno values go to handleOrderListError.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

internal class BusinessOrderListCallback(val viewModel: SFCMatchOrderListViewModel, val page: Int) :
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
        // Reached for a null response, a null errno or a nonzero errno; the response itself is
        // passed on as the error.
        viewModel.handleOrderListError(page, response)
    }
}
