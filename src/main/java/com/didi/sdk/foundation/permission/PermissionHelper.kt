/*
 * Static front for Java callers. record and isRejected delegate to one shared PermissionSelector,
 * so a denial recorded here is seen by any code using the exposed selector. showToast shows the
 * tip as an info toast.
 */
package com.didi.sdk.foundation.permission

import android.content.Context
import com.didi.sdk.business.api.PermissionApi
import com.didi.sdk.util.ToastHelper

/**
 * The rejection memory of the permission requests, and the tip shown after a denial.
 */
object PermissionHelper {

    @JvmField
    val selector = PermissionSelector()

    @JvmStatic
    fun record(permission: PermissionApi.Permission) {
        selector.markDenied(permission)
    }

    @JvmStatic
    fun isRejected(permission: PermissionApi.Permission): Boolean {
        return selector.isDenied(permission)
    }

    @JvmStatic
    fun showToast(context: Context, tips: String?) {
        ToastHelper.showInfo(context, tips)
    }
}
