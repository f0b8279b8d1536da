/*
 * Holds two settings that the push code reads: whether push is on, which starts true, and the
 * app's listener, which starts null. Both are volatile, so a write on one thread is seen by the
 * next read on any other.
 */
package app.push2

/**
 * How the push manager treats messages: whether push is on, and the app's listener, which gives
 * the extra parameters of push requests and the texts of the connection states.
 */
class MessageHandler {

    @Volatile
    var isEnabled = true

    @Volatile
    var messageListener: MessageListener? = null

    interface MessageListener {
        val extraParams: Map<String, Any?>?

        val stateInfo: PushInfo?
    }

    /** The texts shown for the connected, offline and connecting states; null or empty for the defaults. */
    class PushInfo(val connectedText: String?, val offlineText: String?, val connectingText: String?)
}
