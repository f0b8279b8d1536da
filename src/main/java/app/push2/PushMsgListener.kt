package app.push2

import app.message.DmcMessage

/**
 * Receives push messages whose type is listed in targetMsgTypes; T is the payload type carried by
 * DmcMessage.
 */
interface PushMsgListener<T> {

    fun onReceived(dmcMsg: DmcMessage<T>)

    /**
     * int[], return a integer array which inclue all the push msg types to observe.
     *
     * @return the push types to observe
     */
    val targetMsgTypes: IntArray
}
