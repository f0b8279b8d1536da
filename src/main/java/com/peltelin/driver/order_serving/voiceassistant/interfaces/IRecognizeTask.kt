/*
 * Lifecycle shared by recognition tasks: init, a callback toggle, and release.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IRecognizeTask {
    fun init(): IRecognizeTask     // 初始化
    fun release()   // 释放
    fun setNeedCallback(needCallback: Boolean)
}
