package app.push2

/**
 * base Push Message
 */
interface PushMessage {
    /***** need to process the push data  */
    fun handleMsg(msg: String?)

    /***** the msg type  */
    val msgType: Int
}
