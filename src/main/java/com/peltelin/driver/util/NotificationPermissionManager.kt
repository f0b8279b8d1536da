/*
 * Asks for the notification permission only on Android 13 or later, for a logged-in user, when
 * notifications are off. It skips the request if a denial was recorded less than 30 days ago. A
 * denial stores the current time under KEY_TIME_NOTIFICATION in the permission storage feature; a
 * grant only logs.
 */
package com.peltelin.driver.util

import android.os.Build
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.business.api.FeatureManager
import com.didi.sdk.business.api.PermissionApi
import com.didi.sdk.business.api.UserSession
import com.didi.sdk.foundation.tools.FoundationTools

object NotificationPermissionManager {
    const val TAG = "MainPermissionManager -> "
    private const val KEY_TIME_NOTIFICATION = "notification_local_time"
    // Do not ask again within 30 days after a denial
    private const val EXPIRED_DURATION_NOTIFICATION = 30L * 24 * 60 * 60 * 1000
    private val permissionStorage =
        FeatureManager.instance().get("permission_storage_control")

    private fun setNotificationTime(time: Long) {
        permissionStorage.putLong(KEY_TIME_NOTIFICATION, time)
    }

    /**
     * A value of 0 means no denial has been recorded.
     */
    private fun getNotificationTime() = permissionStorage.getLong(KEY_TIME_NOTIFICATION, 0L)

    @JvmStatic
    fun requestNotificationPermission() {

        // The runtime notification permission exists only from TIRAMISU (API 33) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && UserSession.instance()
                .isLogin()
        ) {
            if (FoundationTools.isNotificationEnabled()) {
                return
            }

            val now = System.currentTimeMillis()
            val notificationTime = getNotificationTime()

            // A denial 10 days ago gives 864,000,000 ms, below 2,592,000,000, so the request is
            // skipped; after 30 days it is asked again. A stored time in the future also gives a
            // negative difference and is skipped.
            if (notificationTime > 0 && now - notificationTime < EXPIRED_DURATION_NOTIFICATION) {
                return
            }

            ConfigManager.instance().requestPermission(
                ConfigManager.instance().permissionTypes().notificationPermissionType(),
                object : PermissionApi.Callback {
                    override fun onPermissionGranted(result: PermissionApi.Permission?) {
                        AppLogger.instance()
                            .info(TAG, "notification permission：onPermissionGranted")
                    }

                    override fun onPermissionDenied(result: PermissionApi.Permission?) {
                        // Only a denial updates the stamp, so a grant leaves any older stamp in
                        // place.
                        setNotificationTime(System.currentTimeMillis())
                        AppLogger.instance()
                            .info(TAG, "notification permission：onPermissionDenied")
                    }
                }
            )
        }

    }

}
