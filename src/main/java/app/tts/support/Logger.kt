/*
 * Static helpers wrapping SDK singletons: the app context from AppProvider, login-state listener
 * registration on UserSession, and info, warn and error logging through AppLogger. The companion
 * holds one eagerly created Logger, which getInstance hands out.
 */
package app.tts.support

import android.content.Context
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.UserSession
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

// 工具类

class Logger {
    companion object {
        @JvmStatic
        fun getAppContext(): Context {
            return AppProvider.getInstance().appContext
        }

        @JvmStatic
        fun addListener(listener: LoginApi.LoginStateListener) {
            UserSession.getInstance().addLoginStateListener(listener)
        }

        @JvmStatic
        @JvmOverloads
        fun logError(msg: String?, throwable: Throwable? = null) {
            // Both arguments pass through unchanged; through the overload, Java callers may write
            // logError(msg) and the throwable is null.
            AppLogger.getLogger().error(msg, throwable)
        }

        // The throwable is accepted but only the message is logged
        @JvmStatic
        @JvmOverloads
        fun logWarn(msg: String?, throwable: Throwable? = null) {
            AppLogger.getLogger().warn(msg)
        }

        /**
         * Built once when the companion initializes, so getInstance always returns this same
         * object.
         */
        private val instance = Logger()

        @JvmStatic
        fun getInstance(): Logger = instance

        @JvmStatic
        fun log(msg: String?) {
            AppLogger.getLogger().info(msg)
        }
    }
}
