/*
 * Turns a travel status reply into one lambda call, and dismisses the loading dialog first on both
 * paths.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckTravelStatusCallback(private val block:(success:Boolean,travelStatus:Int?,msg:String?)->Unit)  :NetRequestCallback<CheckTravelStatusResponse>{
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        DialogManager.getInstance().dismissLoading()
        // Errors always report failure with a null status.
        block.invoke(false,null,response?.errmsg)
    }

    override fun onReceiveResponse(id: String?, response: CheckTravelStatusResponse?) {
        DialogManager.getInstance().dismissLoading()
        // Success means errno is exactly 0. A null response gives false, with a null status and
        // message.
        block.invoke(response?.errno==0,response?.data?.travelStatus,response?.errmsg)
    }
}
