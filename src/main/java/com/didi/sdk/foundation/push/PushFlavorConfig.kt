/*
 * Merges listener-supplied extra parameters into request maps and requests a push ticket from the
 * passport host, reporting the result to a connection-state callback. addPushOnKickOffError resets
 * the retry counter and then calls requestPushTicket. requestPushTicket fails fast when no message
 * handler is enabled; otherwise it sends the app id and ticket as JSON under "q". An
 * ERROR_INTERNAL response triggers another request while the counter is below MAX_RETRY. The
 * counter lives in the companion object, so every caller shares it.
 */
package com.didi.sdk.foundation.push

import app.push2.PushManagerWrapper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.google.gson.Gson
import kotlin.jvm.JvmStatic

class PushFlavorConfig {
    companion object {
        @JvmStatic
        fun mergeExtraParams(params: MutableMap<String, Any?>): MutableMap<String, Any?> {
            (PushManagerWrapper.getInstance().messageHandler?.messageListener?.extraParams)?.let {
                if (it.isNotEmpty()) {
                    params.putAll(it)
                }
            }
            return params
        }

        private const val MAX_RETRY = 1
        private const val ERROR_INTERNAL = 50000

        /**
         * Counts retries for the current ticket request; only addPushOnKickOffError resets it, so
         * overlapping requests share one count.
         */
        private var mRetry = 0

        /**
         * Requests a push ticket from passport; on ERROR_INTERNAL the request is retried up to MAX_RETRY times.
         */
        @JvmStatic
        fun addPushOnKickOffError(callback: PushConnStateListener.Callback?) {
            mRetry = 0
            requestPushTicket(callback)
        }

        private fun requestPushTicket(callback: PushConnStateListener.Callback?) {
            with(PushManagerWrapper.getInstance().messageHandler) {
                // A missing or disabled handler reports -1 and sends no request at all.
                if (this == null || !this.isEnabled) {
                    callback?.onError(-1)
                    return
                }
            }
            NetRequestManager.getInstance().request(
                NetParam.Builder()
                    .setUrl(NetRequestManager.formatUrl(SpiDepsApi.getPassportHost()))
                    .setPath("/passport/login/v5/pushTicket")
                    .addParam("q", Gson().toJson(mapOf("appid" to SpiDepsApi.getAppId(), "ticket" to SpiDepsApi.getTicket())))
                    .build(),
                object : NetRequestCallback<BaseNetResponse> {
                    override fun onReceiveResponse(s: String?, obj: BaseNetResponse) {
                        obj.let {
                            // With a null callback the response is ignored entirely, including the
                            // retry path.
                            callback?.apply {
                                if (it.errno == 0) {
                                    onSuccess()
                                } else if (it.errno == ERROR_INTERNAL) {
                                    // With MAX_RETRY = 1, the first ERROR_INTERNAL moves mRetry
                                    // from 0 to 1 and resends. A second one fails 1 < 1 and
                                    // reports the errno, so at most two requests go out.
                                    if (mRetry < MAX_RETRY) {
                                        mRetry++
                                        requestPushTicket(callback)
                                    } else {
                                        onError(it.errno)
                                    }
                                } else {
                                    onError(it.errno)
                                }
                            }
                        }
                    }

                    override fun onReceiveError(s: String?, obj: BaseNetResponse?) {
                        // Transport failures are never retried and always report -1.
                        callback?.onError(-1)
                    }
                }
            )
        }
    }
}
