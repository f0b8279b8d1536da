/*
 * A BridgeInvoker hook: before a call, the message's arguments go to the WebUtils sanitizer, null
 * arguments are skipped, and nothing happens after the call.
 */
package hybrid.settings

import com.didi.onehybrid.BridgeInvoker
import com.didi.onehybrid.jsbridge.InvokeMessage
import com.didi.sdk.foundation.hybrid.WebUtils

/**
 * The app's handling of a page's bridge calls: their arguments are cleaned by the H5 bridge
 * parameter config before the call runs.
 */
class BridgeSetting : BridgeInvoker {

    override fun handleInvoke(message: InvokeMessage) {
        message.args?.let { WebUtils.instance.sanitizeParams(it) }
    }

    override fun handleInvokeResult(message: InvokeMessage) {
    }
}
