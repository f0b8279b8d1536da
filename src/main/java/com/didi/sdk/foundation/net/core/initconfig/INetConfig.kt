package com.didi.sdk.foundation.net.core.initconfig

/**
 * 内部使用，net的基础配置项对象
 */
interface INetConfig {
    /**
     * 连接、读、写超时（毫秒）；0及以下用OkHttp默认值
     */
    fun getTimeout(): Long
}
