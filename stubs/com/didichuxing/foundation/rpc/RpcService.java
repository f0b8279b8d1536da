// Stand-in for the foundation RPC library's RpcService: the marker of a remote service and its result callback.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {

    interface Callback<T> {
        void onSuccess(T t);

        void onFailure(IOException e);
    }
}
