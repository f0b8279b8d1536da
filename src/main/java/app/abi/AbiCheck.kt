/*
 * Decides whether the device's SDK level and ABI list fit a required range and ABI, then also
 * requires an external filter to be enabled and to exclude this device's ABI.
 */
package app.abi

import android.content.Context
import android.os.Build
import android.text.TextUtils
import ax.AbiFilter
import p30.DeviceInfo

/**
 * sdk 版本区间和 abi 匹配，且 abi 过滤开启、当前 abi 不在过滤列表中时返回 true
 */
fun isCompatible(minSdk: Int, maxSdk: Int, requireAbi: String, context: Context): Boolean {
    return isSdkAndAbiMatch(minSdk, maxSdk, requireAbi) && AbiFilter.isEnabled() && !AbiFilter.getAbis().contains(
        DeviceInfo.getAbi(context))
}

fun isSdkAndAbiMatch(minSdk:Int,maxSdk:Int, requireAbi: String):Boolean{
    val sdkInt = Build.VERSION.SDK_INT
    // Both bounds are inclusive, so minSdk 21 and maxSdk 30 accept SDK 30.
    return minSdk <= sdkInt && maxSdk >= sdkInt && getSupportedAbis().contains(requireAbi)
}

fun getSupportedAbis(): Array<String> {
    val abi64 = Build.SUPPORTED_ABIS
    // On older devices SUPPORTED_ABIS can be empty, so the legacy CPU_ABI fields are used instead.
    if (abi64.isNotEmpty()) {
        return abi64
    }
    return if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
        arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
    } else arrayOf(Build.CPU_ABI)
}
