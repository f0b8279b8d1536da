/*
 * Static entry points that forward to SystemPermissionChecker. The two grant checks pass straight
 * through. request and openSettings adapt the caller's PermissionCallback to the checker's
 * PermissionApi.Callback. openSettings registers the deferred check before starting the settings
 * screen, so the recheck is already in place when the app returns.
 */
package com.didi.sdk.foundation.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionApi

/**
 * Grant checks and requests of the permission classes, run through SystemPermissionChecker.
 */
object PermissionUtils {

    @JvmStatic
    fun arePermissionsGranted(context: Context?, permissions: Array<String>): Boolean {
        return SystemPermissionChecker.areAllGranted(context, permissions)
    }

    @JvmStatic
    fun hasPermission(context: Context?, permission: String): Boolean {
        return SystemPermissionChecker.isGranted(context, permission)
    }

    /** Asks the user now; the answer goes to callback. */
    @JvmStatic
    fun request(activity: FragmentActivity, permission: PermissionApi.Permission, callback: PermissionApi.PermissionCallback?) {
        // A null callback stays null, so the request still runs but no one hears the answer.
        SystemPermissionChecker.requestPermission(activity, permission, callback?.let { toCallback(it) })
    }

    /**
     * Opens the app's page in the system settings; once the app is back in the foreground the
     * permission is checked again and the answer goes to callback.
     */
    @JvmStatic
    fun openSettings(activity: FragmentActivity, permission: PermissionApi.Permission, callback: PermissionApi.PermissionCallback?) {
        SystemPermissionChecker.deferRequest(activity, permission, callback?.let { toCallback(it) })
        // The package URI opens this app's own details page in the system settings.
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.packageName, null)))
    }

    /**
     * Adapter from the checker's callback to the caller's, built fresh for each request.
     */
    private fun toCallback(callback: PermissionApi.PermissionCallback) = object : PermissionApi.Callback {
        override fun onPermissionGranted(result: PermissionApi.Permission?) {
            // A null Permission from the checker is dropped, and the caller's callback is not
            // called at all.
            result?.let { callback.onGranted(it) }
        }

        override fun onPermissionDenied(result: PermissionApi.Permission?) {
            result?.let { callback.onDenied(it) }
        }
    }
}
