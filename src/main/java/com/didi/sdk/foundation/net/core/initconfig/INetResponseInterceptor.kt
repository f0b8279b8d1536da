package com.didi.sdk.foundation.net.core.initconfig

import com.didichuxing.foundation.net.rpc.http.RpcResponse
import okhttp3.Call
import okhttp3.Response

/**
 * 用于配置net的响应拦截项
 */
interface INetResponseInterceptor {
    /**
     * 可执行被拦截的response，对原始的response做处理，并返回处理之后的response。
     *
     * @param call       CALL
     * @param response 原始的response
     * @return 处理后的response
     */
    fun intercept(call: Call, response: Response?): Response?

    /**
     * 可对RpcResponse的内容进行处理
     *
     * @param response 处理前的[RpcResponse]
     * @return 处理完成后的 RpcResponse
     */
    fun interceptRpcResponse(response: RpcResponse?): RpcResponse?
}
