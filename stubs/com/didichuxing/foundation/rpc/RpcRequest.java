// Stands in for the foundation RPC library's RpcRequest (com.didichuxing.foundation.rpc): the
// request type of an RPC client.
package com.didichuxing.foundation.rpc;

public interface RpcRequest {
}
