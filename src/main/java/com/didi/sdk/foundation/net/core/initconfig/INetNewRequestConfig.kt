/*
 * Settings for the new request client, reached through NetInitCallBack.getNewRequestConfig; the
 * uid, url and host lists may be null.
 */
package com.didi.sdk.foundation.net.core.initconfig

/**
 * 内部使用，net的新请求client配置项对象
 */
interface INetNewRequestConfig {
    fun getId(): Int

    fun getUid(): String?

    fun getUrl(): String?

    fun isLogin(): Boolean

    fun getPreferredHosts(): List<String>?

    fun getFallbackHosts(): List<String>?

    /**
     * 新client是否可以请求该url
     */
    fun isAllowedUrl(url: String): Boolean
}
