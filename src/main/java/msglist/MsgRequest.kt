/*
 * Fetches one page of a tab through MessageBoxLoader, PAGE_SIZE messages at a time, and turns the
 * network callback into Callback2's result or failure.
 */
package msglist

import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import messagebox.MessageBoxLoader

/**
 * Loads a page of a message-box tab and answers its callback.
 */
class MsgRequest {

    interface Callback2 {
        fun onResult(info: PagerInfo?)

        fun onFailure()
    }

    /**
     * Read when the response arrives, not when the request starts, so a callback set or cleared in
     * between decides who hears it; when it is null the result is dropped.
     */
    private var callback: Callback2? = null

    fun setCallback(callback: Callback2?) {
        this.callback = callback
    }

    fun loadMsgList(tabType: Int, pageNumber: Int) {
        MessageBoxLoader.fetchMessageBox(AppProvider.getInstance().getAppContext(), tabType, pageNumber, PAGE_SIZE,
            object : NetRequestCallback<PagerInfo> {
                // A null response is passed on as onResult(null), not as a failure.
                override fun onReceiveResponse(url: String?, response: PagerInfo?) {
                    callback?.onResult(response)
                }

                override fun onReceiveError(url: String?, response: BaseNetResponse?) {
                    callback?.onFailure()
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
