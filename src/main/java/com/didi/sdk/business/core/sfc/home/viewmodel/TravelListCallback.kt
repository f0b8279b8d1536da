/*
 * Stores the travel list in the shared home state, or null on error, then calls finishLoading on
 * both paths.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TravelListCallback(
    private val model: SFCHomeViewModel
): NetRequestCallback<SFCTravelResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        model.homeState.updateTravelData(null)
        model.finishLoading()
    }

    override fun onReceiveResponse(id: String?, response: SFCTravelResponse?) {
        // A null response or null data stores null, as an error does.
        model.homeState.updateTravelData(response?.data)
        model.finishLoading()
    }
}
