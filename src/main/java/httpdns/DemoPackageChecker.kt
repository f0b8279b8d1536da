/*
 * Compares the app's package name with one fixed value; a null name counts as empty, and any
 * exception yields false.
 */
package httpdns

import device.DeviceInfo

object DemoPackageChecker {

    fun isDemoPackage(): Boolean {
        return try {
            val pkg = DeviceInfo.getPackageName() ?: ""
            pkg == "com.didiglobal.lolly.demo"
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
