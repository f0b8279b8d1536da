package com.didi.sdk.foundation.net.core.initconfig

/**
 * 内部使用，net的idc配置项对象
 */
interface INetIDCConfig {
    /**
     * 是否开启idc
     */
    fun isEnabled(): Boolean

    /**
     * idc的host
     */
    fun getIdcHost(): String?

    /**
     * idc的机房码
     */
    fun getIdcCode(): String?
}
