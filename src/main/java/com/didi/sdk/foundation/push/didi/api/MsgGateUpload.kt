/*
 * Receives app push message frames, decodes each as a PushMsg, and reports that message's p_id to
 * the message monitor server. It is registered as a PushReceiveListener service provider, and
 * generateKey keys it to the push-message request type. updateMsgMonitor sends a GET carrying
 * p_id, state and the client token, merged with the listener's extra params, and passes no
 * callback.
 */
package com.didi.sdk.foundation.push.didi.api

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.squareup.wire.Wire
import spi.ServiceProvider

@ServiceProvider(PushReceiveListener::class)
class MsgGateUpload : PushReceiveListener<ByteArrayPushResponse>, PushKey {

    companion object {
        /**
         * Created on first use and shared by every instance.
         */
        private val sWire by lazy {
            Wire()
        }

        private const val MSG_ARRIVED_PASS = 3
    }

    override fun generateKey() = PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()

    override fun onReceive(response: ByteArrayPushResponse) {
        if (response.msgType == MsgType.kMsgTypeAppPushMessageReq.value) {
            // Malformed bytes become null through runCatching, so decoding failures are dropped
            // silently.
            runCatching {
                sWire.parseFrom(response.originData, PushMsg::class.java)
            }.getOrNull()?.apply {
                // This return exits onReceive, so a message without p_id sends no report.
                if (p_id == null) return
            }?.let {
                updateMsgMonitor(it.p_id.toString())
            }
        }
    }

    fun updateMsgMonitor(pid: String) {
        // The null callback means both the response and any error are ignored.
        NetRequestManager.getInstance().request<Any>(
            NetParam.Builder()
                .setRequestType(NetRequestType.GET)
                .setUrl(NetRequestManager.formatUrl(SpiDepsApi.getMsgMonitorHost()))
                .setPath("/server/msgmonitor/update")
                .addParams(PushFlavorConfig.mergeExtraParams(mutableMapOf("p_id" to pid, "state" to MSG_ARRIVED_PASS, "token" to PushClient.getClient().option.token)))
                .build(),
            null
        )
    }
}
