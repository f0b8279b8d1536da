// Stand-in for the foundation RPC library's ThreadType: the thread a request's callback runs on.
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    /** The main (UI) thread. */
    MAIN,
    /** The network worker thread that received the response. */
    WORKER
}
