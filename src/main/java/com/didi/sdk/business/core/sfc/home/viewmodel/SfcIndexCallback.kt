/*
 * Applies home index replies. Valid data goes to handleSfcIndex only when it differs from the
 * stored data, and any other reply takes the error path, which clears the index state.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

class SfcIndexCallback(
    private val model: SFCHomeViewModel
): NetRequestCallback<SFCIndexResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // Posts true before clearing the stored and observed index data.
        model.loadingLiveData.postValue(true)
        model.homeState.updateIndexData(null)
        model.indexLiveData.postValue(null)
        model.finishLoading()
    }

    override fun onReceiveResponse(id: String?, response: SFCIndexResponse?) {
        if (response?.errno == 0 && response.data != null) {
            // 首页数据有变化时才刷新
            if (Gson().toJson(model.homeState.getIndexData()) != Gson().toJson(response.data)) {
                model.handleSfcIndex(response)
            }
        } else {
            // A nonzero errno or null data reuses the error path.
            onReceiveError(id, response)
        }
    }
}
