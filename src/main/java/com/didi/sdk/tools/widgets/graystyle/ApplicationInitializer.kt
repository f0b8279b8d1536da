package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

/**
 * 应用程序初始化器
 */
interface ApplicationInitializer {
    /**
     * 执行初始化
     *
     * @param app 应用程序实例
     */
    fun init(app: Application)
}
