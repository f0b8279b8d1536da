/*
 * Filtering runs in three steps, and a failure at any step returns quietly. First, the response's
 * message type must equal msgType. Second, the bytes must parse as a PushMsg whose type equals
 * pushMessageType and which carries a payload. Third, that payload must parse as messageClass.
 * Only a message that passes all three reaches handleMessage, together with the Wire instance that
 * parsed it. generateKey derives the registration key from msgType's value.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.squareup.wire.Message
import com.squareup.wire.Wire

/**
 * A listener of one kind of app push message: registered under its message type, it takes the
 * PushMsg envelopes whose push message type is its own and hands their payload, parsed as its
 * message class, to handleMessage. Bytes that don't parse are dropped.
 */
abstract class AbsNormalDiPushListener<T : Message> : PushReceiveListener<ByteArrayPushResponse>, PushKey {

    abstract fun msgType(): MsgType

    abstract fun pushMessageType(): PushMessageType

    abstract fun messageClass(): Class<T>

    abstract fun handleMessage(wire: Wire, msg: T)

    override fun generateKey(): String = PushKey.Creator.createPushMsgKey(msgType().value).generateKey()

    override fun onReceive(response: ByteArrayPushResponse) {
        if (response.msgType != msgType().value) return
        val wire = Wire()
        // runCatching turns a parse failure into null, which ends the call.
        val envelope = runCatching { wire.parseFrom(response.originData, PushMsg::class.java) }.getOrNull() ?: return
        // An envelope without a type reads as -1, so it passes only if pushMessageType's value is
        // -1.
        if (Wire.get(envelope.type, -1) != pushMessageType().value || envelope.payload == null) return
        val msg = runCatching { wire.parseFrom(envelope.payload.toByteArray(), messageClass()) }.getOrNull() ?: return
        handleMessage(wire, msg)
    }
}
