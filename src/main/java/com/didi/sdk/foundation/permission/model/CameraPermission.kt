/*
 * The camera's hooks in the AbsPermission request flow. onBeforeRequest shows the explanatory
 * card, and the granted hook just passes the grant on. The denied hook turns a denial into a
 * choice between giving up and going to the settings.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionApi.Permission
import com.didi.sdk.business.api.PermissionApi.PermissionCallback
import com.didi.sdk.foundation.permission.PermissionConstantsFacade
import com.didi.sdk.foundation.permission.R

/**
 * The camera permission: while the system asks, the tips card tells why the camera is needed;
 * after a denial a dialog offers the system settings, and cancelling it reports the denial.
 */
class CameraPermission : AbsPermission() {

    override fun onBeforeRequest(activity: FragmentActivity, permission: Permission) {
        showTipsCard(activity, PermissionConstantsFacade.cameraPermissionWindowTitle(),
                PermissionConstantsFacade.cameraPermissionWindowContent())
    }

    override fun onPermissionGranted(activity: FragmentActivity, callback: PermissionCallback?, permission: Permission) {
        callback?.onGranted(permission)
    }

    override fun onPermissionDenied(activity: FragmentActivity, callback: PermissionCallback?, permission: Permission) {
        // With no callback, nobody waits on the answer, so no dialog is shown.
        if (callback == null) {
            return
        }
        // Cancel reports the denial at once. The settings button hands the callback to
        // showDeniedTip, so in that branch the final answer comes from there.
        showDialog(activity,
                PermissionConstantsFacade.cameraPermissionDialogTitle(),
                PermissionConstantsFacade.cameraPermissionDialogContent(),
                activity.getString(R.string.device_permission_cancel), Runnable { callback.onDenied(permission) },
                activity.getString(R.string.device_permission_settings), Runnable { showDeniedTip(activity, permission, callback) })
    }
}
