// Stands in for the foundation RPC library's RpcResponse (com.didichuxing.foundation.rpc): the
// response type of an RPC client.
package com.didichuxing.foundation.rpc;

public interface RpcResponse {
}
