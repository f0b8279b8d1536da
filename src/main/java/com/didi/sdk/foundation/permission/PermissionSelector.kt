/*
 * Keeps one timestamp per system permission string in the FeatureManager storage named
 * STORAGE_NAME. markDenied writes it and isDenied tests it; nothing here clears it.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.FeatureManager
import com.didi.sdk.business.api.PermissionApi

/**
 * Remembers which system permissions the user denied, in the app's storage, so that a request
 * the user turned down is not put to the user again on its own.
 */
class PermissionSelector {

    /**
     * Fetched on first use rather than at construction.
     */
    private val storage by lazy { FeatureManager.instance().get(STORAGE_NAME) }

    /** Marks each system permission of the request as denied now. */
    fun markDenied(permission: PermissionApi.Permission) {
        val now = System.currentTimeMillis()
        // Every permission string of the request gets the same timestamp, and denying again
        // overwrites the older time.
        permission.permissions.forEach { storage.putLong(it, now) }
    }

    /** True when the user denied any system permission of the request before. */
    fun isDenied(permission: PermissionApi.Permission): Boolean {
        // A missing entry reads as 0 and counts as not denied. A request for two permissions where
        // only one was denied still counts as denied.
        return permission.permissions.any { storage.getLong(it, 0L) > 0L }
    }

    companion object {
        const val STORAGE_NAME = "permission_rejections"
    }
}
