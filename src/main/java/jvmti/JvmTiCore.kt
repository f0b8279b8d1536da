/*
 * Loads a native JVMTI library and attaches it as an agent to the running process, then exposes
 * native queries such as loaded classes and thread stack traces. init checks isCompatible with API
 * range 28 to 34 and the arm64 ABI, loads the library, attaches the agent, sets jvmTiEnable and
 * reports the state. attachAgent calls Debug.attachJvmtiAgent between enableHack and resetHack,
 * with resetHack in finally so the JDWP and debuggable flags are reverted even when enabling or
 * attaching throws. startTiListener and stopTiListener pair attachInit with attachRelease through
 * the startTiListener flag.
 */
package jvmti

import android.content.Context
import android.os.Build
import android.os.Debug
import ax.AppStarter
import com.didi.tools.jvmti.NativeLib
import com.didi.tools.jvmti.enum_.RuntimeDebugState
import com.didi.tools.jvmti.exception.JvmTiEnvFailException
import dx.StateReporter
import app.abi.isCompatible
import app.abi.LogHelper
import p30.DeviceInfo

object JvmTiCore {

    private const val TAG = "jvmti"

    private const val SUPPORT_ABI = "arm64-v8a"

    private const val LIB_NAME = "libjvmtiapm.so"

    /**
     * Set to true only by init, after attachAgent returns without throwing; nothing here sets it
     * back to false.
     */
    var jvmTiEnable: Boolean = false

    private var isHack = false

    private val jvmtiLib = NativeLib()


    private var startTiListener = false

    // Temporarily makes the runtime debuggable so that the agent can be attached in release builds.
    fun enableHack(): Unit {
        val returnValue: Int = jvmtiLib.setJdwpAllow(true)
        val returnValue2: Int =
            jvmtiLib.setJavaDebuggable(true, RuntimeDebugState.KJavaDebuggableAtInit.ordinal)
        // isHack is set before the result check, so resetHack reverts even a failed attempt.
        isHack = true
        // Any nonzero native return from either call counts as failure; the exception carries the
        // device brand, device, model and SDK level.
        if (returnValue != 0 || returnValue2 != 0) {
            throw JvmTiEnvFailException(
                DeviceInfo.brand(),
                DeviceInfo.device(),
                DeviceInfo.model(),
                DeviceInfo.sdkVersion()
            )
        }
        LogHelper.logger().debug(TAG, "hackRelease")
    }

    fun stopTiListener() {
        // The flag keeps attachRelease from running twice or without an earlier attachInit.
        if (startTiListener) {
            jvmtiLib.attachRelease()
            startTiListener = false
        } else {
            LogHelper.logger().debug(TAG, "TiListener has been removed already!")
        }
    }

    fun startTiListener() {
        jvmtiLib.attachInit()
        startTiListener = true
    }

    fun fillLoadedClasses(list: MutableList<String>) {
        jvmtiLib.getLoadedClasses(list)
    }

    fun init(context: Context) {
        LogHelper.logger().debug(TAG, "JVMTI core init start...")
        AppStarter.starter.start(context)
        if (isCompatible(28, 34, SUPPORT_ABI, context)) {
            System.loadLibrary("jvmtiapm")
            // The agent is attached with the class loader of this object; the non-null assertion
            // throws if that loader is null.
            val loader = JvmTiCore::class.java.classLoader!!
            attachAgent(LIB_NAME, loader)
            this.jvmTiEnable = true
            StateReporter.reporter.report(mapOf("jvmti_state" to "enable"))
        }
    }

    fun resetHack() {
        // This reverts only after enableHack ran, so repeated calls do nothing.
        if (isHack) {
            jvmtiLib.setJdwpAllow(false)
            jvmtiLib.setJavaDebuggable(false, RuntimeDebugState.KNonJavaDebuggable.ordinal)
            isHack = false
            LogHelper.logger().debug(TAG, "resetHack")
        }
    }

    fun getStackTrace(thread: Thread, maxCount: Int): String {
        return jvmtiLib.getStackTrace(thread, maxCount).apply {
            LogHelper.logger().debug(TAG, "getStackTrace\r\n$this")
        }
    }

    fun attachAgent(agentPath: String, classLoader: ClassLoader) {
        // Debug.attachJvmtiAgent exists only from API 28 (P), so lower versions just log a warning
        // and attach nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LogHelper.logger().debug(TAG, "package Release need hack")
            try {
                enableHack()
                Debug.attachJvmtiAgent(agentPath, null, classLoader)
            } finally {
                resetHack()
            }
        } else {
            LogHelper.logger().warn(TAG, "The current system version does not support jvmti! Do nothing...")
        }
    }
}
