// Stands in for the offline-package SDK's download manager (com.didichuxing.pkg.download.core): keeps
// the context it is started with and the environment name that its cache and tracker read.
package com.didichuxing.pkg.download.core

import android.content.Context

class DownloadMgr {

    private var appContext: Context? = null
    private var env = "online"

    fun init(context: Context, environment: String) {
        appContext = context.applicationContext
        env = environment
    }

    fun context(): Context? = appContext

    fun environment(): String = env

    companion object {
        val instance = DownloadMgr()

        fun getManager(): DownloadMgr = instance
    }
}
