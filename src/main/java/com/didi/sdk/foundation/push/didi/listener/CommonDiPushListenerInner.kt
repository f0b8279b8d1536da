/*
 * Receives CommonMsgReq push messages and passes the content string to every registered
 * PushMessage whose msgType equals the message's recommond_type. Listeners come from two sources
 * and go into one set: plugin-loaded ones, added by a background task started in init, and dynamic
 * ones added through registerListener or registerListeners. Every change to the set locks on this
 * instance. Dispatch copies the matching listeners under that lock and calls them outside it.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.squareup.wire.Wire
import loader.PluginLoader
import app.push2.PushMessage

/**
 * 公共推送消息
 */
internal class CommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {
    companion object {
        private const val TAG = "CommonPushMsgReceiver"
    }

    /**
     * Every access goes through a synchronized method, or, for the filter in dispatchMessage, a
     * block synchronized on this instance.
     */
    private val _listeners = mutableSetOf<PushMessage>()

    /**
     * The load runs off the constructing thread, so messages that arrive before it finishes reach
     * only the dynamic listeners.
     */
    init {
        // 异步加载并注册静态监听
        Schedulers.execute {
            registerStaticListeners(PluginLoader.load(PushMessage::class.java)!!)
        }
    }

    /**
     * The set is a LinkedHashSet, so adding an equal listener a second time only logs, and
     * dispatch visits listeners in insertion order.
     */
    @Synchronized
    fun registerListener(listener: PushMessage) {
        AppLogger.logger().info(
            TAG,
            "添加CommonDiPush监听（动态注册）：${listener.javaClass.name}"
        )

        _listeners.add(listener)
    }

    @Synchronized
    private fun registerStaticListener(listener: PushMessage) {
        AppLogger.logger().info(
            TAG,
            "添加CommonDiPush监听（静态注册）：${listener.javaClass.name}"
        )

        _listeners.add(listener)
    }

    /**
     * The lock is held across the whole loop, so a dispatch never sees a half-added batch; the
     * nested synchronized calls re-enter the same monitor.
     */
    @Synchronized
    fun registerListeners(listeners: Iterable<PushMessage>) {
        for (l in listeners) {
            registerListener(l)
        }
    }

    @Synchronized
    private fun registerStaticListeners(listeners: Iterable<PushMessage>) {
        for (l in listeners) {
            registerStaticListener(l)
        }
    }

    /**
     * Removing a listener that is not in the set only logs.
     */
    @Synchronized
    fun unregisterListener(listener: PushMessage) {
        AppLogger.logger().info(
            TAG,
            "移除CommonDiPush监听（动态注册）：${listener.javaClass.name}"
        )
        _listeners.remove(listener)
    }

    override fun msgType() = MsgType.kMsgTypeAppPushMessageReq

    override fun pushMessageType() = PushMessageType.kPushMessageTypeCommonMsgReq

    override fun messageClass() = CommonMsgReq::class.java

    override fun handleMessage(wire: Wire, msg: CommonMsgReq) {
        // Wire.get falls back to DEFAULT_RECOMMOND_TYPE when recommond_type is unset, and it
        // substitutes a default for a missing recommond_msg too.
        Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)?.let {
            dispatchMessage(it, Wire.get(msg.recommond_msg, ""))
        }
    }

    /**
     * 通用push消息派发
     *
     * @param msgType 对应PushMessage子类的msgType
     * @param msgContent 消息内容
     */
    private fun dispatchMessage(msgType: Int, msgContent: String) {
        val selected =
            synchronized(this) { _listeners.filter { it.msgType == msgType } }
        if (selected.isNotEmpty()) {
            SpiDepsApi.logI("$TAG", "common push msg: $msgType $msgContent")
            for (recv in selected) {
                // Handlers run one after another on the calling thread, and an exception from one
                // stops the ones after it.
                recv.handleMsg(msgContent)
            }
        } else {
            // An unmatched message is dropped after this warning.
            SpiDepsApi.logW(TAG, "No listener was found for common msg: $msgType")
        }
    }
}
