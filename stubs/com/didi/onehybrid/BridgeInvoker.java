// Stands in for the hybrid engine's BridgeInvoker (com.didi.onehybrid): one handler of the page's
// bridge calls and of their results.
package com.didi.onehybrid;

import com.didi.onehybrid.jsbridge.InvokeMessage;

public interface BridgeInvoker {
    void handleInvoke(InvokeMessage message);

    void handleInvokeResult(InvokeMessage message);
}
