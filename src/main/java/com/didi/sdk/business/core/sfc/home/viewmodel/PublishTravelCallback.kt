/*
 * Handles the reply to publishing a travel. The caller's lambda gets success and the travel id, a
 * toast may show the failure, and the view model gets the errno last on both paths.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.string

/**
 * 发单回调
 */
class PublishTravelCallback(
    private val block:(success:Boolean,travelId:String)->Unit,
    private val model:SFCHomeViewModel
) :NetRequestCallback<SFCPublishTravelResponse>{
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        ToastManager.getInstance().showToast(response?.errmsg)
        // Errors pass an empty id, the same fallback used when a reply has no travelId.
        block.invoke(false,"")
        model.onPublishTravelResult(response?.errno)
    }

    override fun onReceiveResponse(id: String?, response: SFCPublishTravelResponse?) {
        val isSuccess = response?.errno == 0
        val travelId = response?.data?.travelId ?: ""
        block.invoke(isSuccess,travelId)
        // The toast is skipped when the online-state service intercepts the failure data, which
        // may be null.
        if (!isSuccess && !OnlineStateBusinessService.getInstance().interceptPublishFailure(response?.data)) {
            // A null or empty errmsg falls back to the generic publish-failure string.
            val showMsg = if (!TextUtil.isEmpty(response?.errmsg)) {
                response?.errmsg
            } else {
                string(R.string.hh_sfc_home_publish_travel_fail_tip)
            }
            ToastManager.getInstance().showToast(showMsg)
        }
        // Runs after the lambda and toast. The errno is null when the response itself is null.
        model.onPublishTravelResult(response?.errno)
    }
}
