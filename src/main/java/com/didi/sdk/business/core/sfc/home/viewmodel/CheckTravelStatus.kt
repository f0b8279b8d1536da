/*
 * Starts a travel status check and reports success, status and message to the lambda through
 * CheckTravelStatusCallback.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

suspend fun checkTravelStatus(travelId:String, block: (success:Boolean, travelStatus:Int?, msg:String?) -> Unit){
    SFCHomeBiz.checkTravelStatus(travelId, CheckTravelStatusCallback(block))
}
