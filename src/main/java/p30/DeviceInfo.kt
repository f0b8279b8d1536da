/*
 * Static, null-safe reads of android.os.Build, where a missing string value comes back as "".
 */
package p30

import android.content.Context
import android.os.Build

/**
 * Device facts for the APM.
 */
object DeviceInfo {

    @JvmStatic
    fun brand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun device(): String = Build.DEVICE ?: ""

    @JvmStatic
    fun model(): String = Build.MODEL ?: ""

    @JvmStatic
    fun sdkVersion(): Int = Build.VERSION.SDK_INT

    /** The ABI the app runs with: the device's preferred one. */
    @JvmStatic
    fun getAbi(context: Context): String = Build.SUPPORTED_ABIS.firstOrNull() ?: Build.CPU_ABI ?: ""
}
