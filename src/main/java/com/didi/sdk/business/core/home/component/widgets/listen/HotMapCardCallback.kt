/*
 * Finishes a dispatch request. On success it ignores the returned data and opens the URL given at
 * construction through SchemeDispatcher. On failure it toasts the errmsg of a BaseNetResponse, or
 * passes null when the response is of another type.
 */
package com.didi.sdk.business.core.home.component.widgets.listen

import android.net.Uri

import com.didi.sdk.business.api.SchemeDispatcher
import com.didi.sdk.business.core.home.api.DispatchBusinessServiceProvider
import com.didi.sdk.business.view.toast.ToastUtil
import com.didi.sdk.foundation.net.BaseNetResponse

class HotMapCardCallback(private val url: String) : DispatchBusinessServiceProvider.Callback {
    override fun onSuccess(data: Any?) {
        SchemeDispatcher.getInstance().dispatch(Uri.parse(url))
    }

    override fun onFail(response: Any?) {
        val netResponse = response as? BaseNetResponse
        ToastUtil.show(netResponse?.errmsg)
    }

}
