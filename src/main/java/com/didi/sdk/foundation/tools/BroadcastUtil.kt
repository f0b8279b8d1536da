package com.didi.sdk.foundation.tools

import android.content.Intent

/**
 * Broadcasts inside the app: each intent goes to the app's own package only.
 */
object BroadcastUtil {

    @JvmStatic
    fun sendBroadcast(action: String) {
        val context = AppTools.getAppContext()
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }
}
