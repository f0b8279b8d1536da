// Stands in for the foundation RPC library's RpcClient (com.didichuxing.foundation.rpc): the client
// of one URL scheme, which RpcServiceFactory hands out by that scheme.
package com.didichuxing.foundation.rpc;

public class RpcClient<Q extends RpcRequest, S extends RpcResponse> {

    private final String scheme;

    public RpcClient(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }
}
