/*
 * Stores home activity data in the shared home state, or null on error, then calls finishLoading
 * on both paths.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcIndexActsCallback(
    private val model: SFCHomeViewModel
): NetRequestCallback<SFCActResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        model.homeState.updateActData(null)
        model.finishLoading()
    }

    override fun onReceiveResponse(id: String?, response: SFCActResponse?) {
        // A null response also stores null.
        model.homeState.updateActData(response?.data)
        model.finishLoading()
    }
}
