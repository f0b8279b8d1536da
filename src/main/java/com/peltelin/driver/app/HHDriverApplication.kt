package com.peltelin.driver.app

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import app.base.ActivityTracker
import app.bridge.NetInitCallBackImpl
import app.router.RouterFacade
import com.peltelin.driver.util.AppUtils
import dratetia.init.FusionInitializer
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.foundation.logger.LoggerProxy
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService

/**
 * The program's Application: keeps itself as the process-wide instance and answers the build and
 * foreground facts that the code asks of it.
 */
class HHDriverApplication : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        private lateinit var instance: HHDriverApplication

        @JvmStatic
        fun getInstance(): HHDriverApplication = instance

        /** The running application, with its build and foreground facts. */
        @JvmStatic
        fun getApplicationContext(): HHDriverApplication = instance
    }

    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(this)
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
        RouterFacade.init(this)
        LoggerProxy.getLogger().init2(LogConfig(this))
        FusionInitializer.init(this)
        AppUtils.ensureChannelStored()
        NetRequestManager.getInstance().init(NetInitCallBackImpl(this))
        // The location report: each fix of the location SDK goes into the track store.
        LocationReportBusinessService.getInstance().init()
        LocationReportBusinessService.getInstance().start()
    }

    fun isDebuggable(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @Suppress("DEPRECATION")
    fun getVersionCode(): Int = packageInfo().versionCode

    fun getVersionName(): String = packageInfo().versionName ?: ""

    fun isRunningInForeground(): Boolean = startedActivities > 0

    private fun packageInfo(): PackageInfo = packageManager.getPackageInfo(packageName, 0)

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
