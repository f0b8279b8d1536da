/*
 * Static bridge that the push layer calls into for app services; each method is a thin read of an
 * app singleton or a forward to the app logger. The log calls differ in form: info and error pass
 * tag and message separately, while debug and warn join them with no separator. Sign-out edits the
 * session preferences directly.
 */
package com.didi.sdk.foundation.push

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.api.ServerConfig
import com.didi.sdk.business.api.UserSession
import com.didi.sdk.util.ToastHelper
import com.peltelin.driver.app.HHDriverApplication
import common.TokenStore

/**
 * What the push layer takes from the app: logging, the passport and message-monitor hosts, the app
 * id and ticket, the process facts, and signing out.
 */
object SpiDepsApi {

    @JvmStatic
    fun logI(tag: String, msg: String) = AppLogger.getLogger().info(tag, msg)

    @JvmStatic
    fun logInfo(tag: String, msg: String) = AppLogger.getLogger().info(tag, msg)

    /**
     * Tag and message are joined with no space: tag 'Push' and msg 'up' log 'Pushup'.
     */
    @JvmStatic
    fun logD(tag: String, msg: String) = AppLogger.getLogger().debug(tag + msg)

    @JvmStatic
    fun logTrace(tag: String, msg: String) = AppLogger.getLogger().debug(tag + msg)

    @JvmStatic
    fun logW(tag: String, msg: String) = AppLogger.getLogger().warn(tag + msg)

    @JvmStatic
    fun logError(tag: String, msg: String) = AppLogger.getLogger().error(tag, msg, null)

    @JvmStatic
    fun getPassportHost(): String = ServerConfig.getInstance().passportHost

    @JvmStatic
    fun getMsgMonitorHost(): String = ServerConfig.getInstance().msgGateHost

    @JvmStatic
    fun getAppId(): String = AppInfo.getInstance().appId

    /** The signed-in driver's ticket; empty when signed out. */
    @JvmStatic
    fun getTicket(): String = TokenStore.getToken()

    @JvmStatic
    fun isAppForeground(): Boolean = HHDriverApplication.getInstance().isRunningInForeground()

    @JvmStatic
    fun isMainProcess(): Boolean {
        val context = AppProvider.getInstance().appContext
        // Application.getProcessName exists only from API 28, so below that every process is
        // reported as main. Above it, the main process is the one whose name equals the package
        // name.
        return Build.VERSION.SDK_INT < 28 || Application.getProcessName() == context.packageName
    }

    /** Ends the session (user and ticket) and shows the sign-out text ("login_out_text"). */
    @JvmStatic
    fun startSignOut(extras: Bundle) {
        val context = AppProvider.getInstance().appContext
        // apply makes the removal visible in memory at once and writes it to disk later. Other
        // keys in the file, such as the dispatch id, are kept.
        context.getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .remove(UserSession.KEY_USER_ID).remove(TokenStore.KEY_TOKEN).apply()
        ToastHelper.showInfo(context, extras.getString("login_out_text"))
    }
}
