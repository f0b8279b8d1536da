/*
 * Static facade that forwards each call to a shared instance from the business api. AppProvider
 * supplies the application and its context, AppInfo the package metadata and AppLogger the
 * logging. TopActivityProvider, ListenerRegistry, FeatureManager and DialogManager cover
 * activities, listeners, features and dialogs. No state is kept here, so every result is whatever
 * the underlying instance returns at call time. ActivityUtils relies on getTopActivity and
 * getAppContext from this class.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityEvents
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.Feature
import com.didi.sdk.business.api.FeatureManager
import com.didi.sdk.business.api.ListenerRegistry
import com.didi.sdk.business.api.TopActivityProvider
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class AppTools {
    companion object {
        // Application 相关
        @JvmStatic
        fun getApplication(): Application {
            return AppProvider.getInstance().app
        }

        @JvmStatic
        fun getAppContext(): Context {
            return AppProvider.getInstance().appContext
        }

        @JvmStatic
        fun getAppContext2(): Context = getAppContext()

        @JvmStatic
        fun getForegroundActivity(): FragmentActivity? {
            // Nullable, so callers must handle a missing foreground activity.
            return AppProvider.getInstance().foregroundActivity
        }

        // APP 信息类
        @JvmStatic
        fun getAppName(): String {
            return AppInfo.getInstance().appName
        }

        // 包名
        @JvmStatic
        fun getPackageName2(): String {
            return AppInfo.getInstance().packageName
        }

        // 版本号
        @JvmStatic
        fun getVersionCode(): Int {
            // The value from AppInfo is converted with toInt() before it is returned.
            return AppInfo.getInstance().versionCode.toInt()
        }

        @JvmStatic
        fun isDebuggable(): Boolean {
            return AppInfo.getInstance().isDebuggable
        }

        // 输出信息
        @JvmStatic
        @JvmOverloads
        fun logInfo(message: String?, throwable: Throwable? = null) {
            AppLogger.l().i(message)
        }

        // 输出错误信息
        @JvmStatic
        @JvmOverloads
        fun logError(message: String?, throwable: Throwable? = null) {
            AppLogger.l().e(message, throwable)
        }

        @JvmStatic
        fun logWarning(message: String?) {
            // Warnings go through getLogger().warn rather than the l() accessor that the info and
            // error methods use.
            AppLogger.getLogger().warn(message)
        }

        // 顶层 Activity
        @JvmStatic
        fun getTopActivity(): FragmentActivity? {
            // The result is nullable; ActivityUtils treats null as a failure and returns early.
            return TopActivityProvider.getInstance().getTopActivity()
        }

        // 内部 Launcher Activity
        @JvmStatic
        fun getInnerLauncherActivityClass(): Class<out Activity> {
            // Delegates to TopActivityProvider, as getLauncherActivityClass below does; the two
            // differ only in which provider method they call.
            return TopActivityProvider.getInstance().getInnerLauncherActivityClass()
        }

        // Launcher Activity
        @JvmStatic
        fun getLauncherActivityClass(): Class<out Activity> {
            return TopActivityProvider.getInstance().getLauncherActivityClass()
        }

        @JvmStatic
        fun registerListener(listener: ActivityEvents.ActivityListener) {
            ListenerRegistry.getInstance().registerActivityListener(listener)
        }

        // 特性管理
        @JvmStatic
        fun getFeature(name: String): Feature.FeatureHandle? {
            // The handle is nullable, so callers must check the result before use.
            return FeatureManager.getInstance().getFeatureHandle(name)
        }

        // 对话框相关
        @JvmStatic
        fun createDialog(context: Context, dialogInfo: DialogServiceProvider.DialogInfo): DialogFragment? {
            // Creation is delegated to DialogManager with the caller's context, and the returned
            // fragment may be null.
            return DialogManager.getInstance().createDialog(context, dialogInfo)
        }
    }
}
