/*
 * Starts the app's services in a fixed order and tracks how many activities are started. onCreate
 * stores this as the process-wide instance first, so code run by the later initializers can reach
 * it. The net layer is set up before the toggle service, whose config uses
 * NetRequestManager.formatUrl. Toggles are then configured, the NAT64 mapper is set up, and the
 * toggle fetch follows. Location reporting, TTS, speech resources, push, domain services, the
 * online-state listener and the audio recorder follow in that order. The lifecycle callbacks count
 * started activities, which isRunningInForeground reads. The build facts come from the package
 * manager on each call.
 */
package com.peltelin.driver.app

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import app.base.ActivityTracker
import app.bridge.NetInitCallBackImpl
import app.info.Initializable
import app.netconfig.NetworkInitializer
import app.push2.PushManagerWrapper
import app.router.RouterFacade
import com.peltelin.driver.util.AppUtils
import app.tts.support.TtsHelper
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper
import com.didi.speech.res.SpeechResManager
import dratetia.init.FusionInitializer
import domain.service.DomainServiceRegistry
import driver.omega.OmegaInitializer
import driver.upload.DriverStatusReporter
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.business.api.ServerConfig
import com.didi.sdk.business.api.ToggleConfig
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.business.api.UserSession
import com.didi.sdk.foundation.logger.LoggerProxy
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService
import common.TokenStore
import common.spi.ServiceRegistry
import ipstack.NetConfig
import ipstack.Nat64Mapper
import loader.PluginLoader

/**
 * The program's Application: keeps itself as the process-wide instance and answers the build and
 * foreground facts that the code asks of it.
 */
class HHDriverApplication : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * lateinit: getInstance or getApplicationContext before onCreate throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: HHDriverApplication

        /** The Apollo toggle that switches the IPv6/NAT64 detection on. */
        const val NAT64_TOGGLE = "hhdriver_ipv6_nat64"

        @JvmStatic
        fun getInstance(): HHDriverApplication = instance

        /** The running application, with its build and foreground facts. */
        @JvmStatic
        fun getApplicationContext(): HHDriverApplication = instance
    }

    /**
     * Started minus stopped activities. Lifecycle callbacks run on the main thread, so a plain int
     * is enough.
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Registered first, so the count covers every activity started later.
        registerActivityLifecycleCallbacks(this)
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
        RouterFacade.init(this)
        LoggerProxy.getLogger().init2(LogConfig(this))
        FusionInitializer.init(this)
        OmegaInitializer.initOmega(this)
        AppUtils.ensureChannelStored()
        NetworkInitializer.configureNetwork()
        // Must come before the toggle setup below, which formats its host url through
        // NetRequestManager.
        NetRequestManager.getInstance().init(NetInitCallBackImpl(this))
        val toggles = ServiceRegistry.getInstance().getService(ToggleService::class.java)
        // Reads app id, config host, user id, token and timeout once, at process start.
        toggles.init(ToggleConfig(this, AppInfo.getInstance().appId,
            NetRequestManager.formatUrl(ServerConfig.getInstance().configHost), UserSession.getInstance().userId,
            TokenStore.getToken(), ToggleConfig.RequestConfig(NetConfig.timeout.toInt(), null)))
        // Set up with the toggle name after toggles.init and before the fetch runs.
        Nat64Mapper.init(this, NAT64_TOGGLE)
        toggles.fetch()
        // The location report: each fix of the location SDK goes into the track store.
        LocationReportBusinessService.getInstance().init()
        // Reporting starts only after init has run.
        LocationReportBusinessService.getInstance().start()
        TtsHelper.init(this)
        SpeechResManager.instance.init(this)
        // When get() returns null, the ?. skips init and no push plugin is initialised.
        PluginLoader.load(Initializable::class.java, "push").get()?.init(this)
        // initialize runs before startPush on the same wrapper.
        PushManagerWrapper.getInstance().run {
            initialize()
            startPush()
        }
        DomainServiceRegistry.getInstance().loadServices()
        // The driver status is uploaded while the driver is on line.
        OnlineStateBusinessService.getInstance().addOnlineStateListener(DriverStatusReporter.INSTANCE)
        // The serving record cache starts and stops the recording service.
        AudioRecorderInitHelper.init(this)
    }

    /**
     * Infix and binds tighter than !=, so this tests the masked bit. For example, flags with
     * FLAG_DEBUGGABLE set give a nonzero result and true.
     */
    fun isDebuggable(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * versionCode is deprecated in favour of longVersionCode; the suppression keeps the int form.
     */
    @Suppress("DEPRECATION")
    fun getVersionCode(): Int = packageInfo().versionCode

    /**
     * versionName can be null, which comes back as "".
     */
    fun getVersionName(): String = packageInfo().versionName ?: ""

    /**
     * True while any activity sits between onStart and onStop. For example, two started and one
     * stopped leave 1, which gives true.
     */
    fun isRunningInForeground(): Boolean = startedActivities > 0

    /**
     * Asks for this app's own package with no extra flags, on every call.
     */
    private fun packageInfo(): PackageInfo = packageManager.getPackageInfo(packageName, 0)

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    /**
     * The other lifecycle events do not affect the count.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
