/*
 * Checks Android runtime permissions and requests them through a headless fragment attached to a
 * FragmentActivity. Each request is keyed by its requestCode in SparseArrays. Immediate requests
 * are stored before the system dialog opens and are resolved in onRequestPermissionsResult.
 * Deferred requests wait until the foreground state reports 2 and are re-checked in the next
 * onStart. A granted immediate result also drops any deferred entry with the same code. A denial
 * is passed to PermissionHelper.selector.markDenied before the callback runs.
 */
package com.didi.sdk.foundation.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityEvents
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.api.ListenerRegistry
import com.didi.sdk.business.api.PermissionApi

@Suppress("unused", "RedundantVisibilityModifier", "MemberVisibilityCanBePrivate", "HasPlatformType")
class SystemPermissionChecker {
    public companion object {

        @JvmStatic
        @JvmOverloads
        fun isGranted(context: Context? = null, permission: String): Boolean {
            // With no context passed, the application context from AppProvider is used, so the
            // check does not need a live activity.
            val ctx = context ?: AppProvider.instance().appContext
            return ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        @JvmOverloads
        fun areAllGranted(context: Context? = null, permissions: Array<String>): Boolean {
            // Stops at the first permission that is not granted; an empty array yields true.
            return permissions.all { isGranted(context, it) }
        }

        /// 当返回值 false 时表示： 1） 首次（未 request） 或 2）用户 don't ask again
        fun shouldShowRationale(activity: Activity, permission: String): Boolean {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }

        fun deferRequest(activity: FragmentActivity, permission: PermissionApi.Permission, callback: PermissionApi.Callback?) {
            // Every call for the same activity reaches the same fragment instance, so requests
            // stored in its arrays persist between calls.
            val checkFragment = CheckFragment.getOrCreate(activity)
            checkFragment.deferPermissionRequest(permission, callback)
        }

        fun requestPermission(activity: FragmentActivity, permission: PermissionApi.Permission, callback: PermissionApi.Callback?) {
            val checkFragment = CheckFragment.getOrCreate(activity)
            checkFragment.requestPermission(permission, callback)
        }
    }

    class CheckFragment : Fragment(), ActivityEvents.ActivityListener {
        companion object CheckFragmentCompanion {
            const val TAG = "CheckFragment"

            const val PERMISSION_FRAGMENT_TAG = "KfCheckFragment"

            /**
             * Finds the fragment by tag or adds a new one. commitNowAllowingStateLoss runs
             * synchronously, so the fragment is attached before the caller uses it, and it does
             * not throw after the activity state is saved. The cast relies on the tag holding a
             * CheckFragment.
             */
            fun getOrCreate(activity: FragmentActivity): CheckFragment {
                val supportFragmentManager = activity.supportFragmentManager
                var fragment = supportFragmentManager.findFragmentByTag(PERMISSION_FRAGMENT_TAG)
                if (fragment == null) {
                    fragment = CheckFragment()
                    val transaction = supportFragmentManager.beginTransaction()
                            .add(fragment, PERMISSION_FRAGMENT_TAG)
                    transaction.commitNowAllowingStateLoss()
                }
                return fragment as CheckFragment
            }
        }

        /**
         * Set by a foreground state of 2 and cleared by the next onStart. Deferred checks run only
         * while it is set, so an onStart without that event leaves them pending.
         */
        var foregroundStateChangedFlag = false

        /// 下面两组记录权限请求信息，记录的时机不一样
        /// 第 1 组：发起系统权限请求时记录，在请求结果回调中处理
        val permissions = SparseArray<PermissionApi.Permission>()
        val callbacks = SparseArray<PermissionApi.Callback?>()

        /// 第 2 组：回到前台后，在 onStart 时再检查权限
        val permissionsToCheckOnStart = SparseArray<PermissionApi.Permission>()
        val callbacksToCheckOnStart = SparseArray<PermissionApi.Callback?>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Registering here and removing in onDestroy keeps the registry from holding a
            // destroyed fragment.
            ListenerRegistry.getInstance().registerActivityListener(this)
        }

        override fun onDestroy() {
            ListenerRegistry.getInstance().removeListener(this)
            AppLogger.instance().info(TAG, "onDestroy, unregisterForegroundStateChangeListener")
            super.onDestroy()
        }

        override fun onRequestPermissionsResult(requestCode: Int, permis: Array<String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permis, grantResults)
            // Only the first permission and its first result decide the outcome. For example, a
            // request for CAMERA and RECORD_AUDIO with results [GRANTED, DENIED] is reported as
            // granted. Empty arrays return early and leave the stored entry in place.
            val p = permis.getOrNull(0)
            val r = grantResults.getOrNull(0)
            if (p == null || r == null) return

            // takeIf confirms that the stored request carries the same code. A result for an
            // unknown code only reaches the removal below.
            val permission = permissions.get(requestCode)?.takeIf { requestCode == it.requestCode }
            if (permission != null) {
                val callback = callbacks.get(requestCode)

                if (r == PackageManager.PERMISSION_GRANTED) {
                    callback?.onPermissionGranted(permission)
                    // A grant also cancels a deferred check for the same code, so the callback is
                    // not called again on the next foreground onStart.
                    permissionsToCheckOnStart.remove(requestCode)
                    callbacksToCheckOnStart.remove(requestCode)
                } else {
                    PermissionHelper.selector.markDenied(permission)
                    callback?.onPermissionDenied(permission)
                }
            }

            // Runs for every result with a non-empty first entry, so a stored request is answered
            // at most once.
            permissions.remove(requestCode)
            callbacks.remove(requestCode)
        }

        override fun onForegroundStateChanged(state: Int) {
            if (state == 2) {
                foregroundStateChangedFlag = true
            }
        }

        override fun onStart() {
            super.onStart()
            if (!foregroundStateChangedFlag) return

            foregroundStateChangedFlag = false
            // Each deferred request is checked against the current state of all its permissions
            // and answered once. Both arrays are then cleared.
            for (index in 0 until permissionsToCheckOnStart.size()) {

                val requestCode = permissionsToCheckOnStart.keyAt(index)
                val permission = permissionsToCheckOnStart.valueAt(index)

                // requireActivity throws if the fragment is detached; during onStart it is
                // attached.
                val activity = requireActivity()

                if (areAllGranted(activity, permission.permissions)) {
                    callbacksToCheckOnStart[requestCode]?.onPermissionGranted(permission)
                } else {
                    callbacksToCheckOnStart[requestCode]?.onPermissionDenied(permission)
                }
            }
            permissionsToCheckOnStart.clear()
            callbacksToCheckOnStart.clear()
        }

        private fun saveRequest(permission: PermissionApi.Permission, callback: PermissionApi.Callback?) {
            val requestCode = permission.requestCode
            // SparseArray.append falls back to put when the key is not larger than the last key. A
            // repeated requestCode therefore replaces the earlier entry, and only the latest
            // callback is kept.
            permissions.append(requestCode, permission)
            callbacks.append(requestCode, callback)
        }

        /// 通过实际打开摄像头来探测权限：打开或设置参数时抛出任何异常都视为拒绝
        private fun probeCamera(permission: PermissionApi.Permission, callback: PermissionApi.Callback?) {
            var camera: Camera? = null
            try {
                camera = Camera.open()
                camera.parameters = camera.parameters
                callback?.onPermissionGranted(permission)
            } catch (exp: Exception) {
                callback?.onPermissionDenied(permission)
            } finally {
                runCatching { camera?.release() }
            }
        }

        fun deferPermissionRequest(permission: PermissionApi.Permission, callback: PermissionApi.Callback?) {
            // Uses the same keying as saveRequest: a second deferral with an equal requestCode
            // overwrites the first.
            permissionsToCheckOnStart.append(permission.requestCode, permission)
            callbacksToCheckOnStart.append(permission.requestCode, callback)
        }

        private fun requestPermissionsNow(permission: PermissionApi.Permission, callback: PermissionApi.Callback?, checkOnPageStart: Boolean = false) {
            saveRequest(permission, callback)
            // Fragment.requestPermissions delivers the result to this fragment's
            // onRequestPermissionsResult with the same code. Saving first ensures the entry exists
            // when the result arrives.
            requestPermissions(permission.permissions, permission.requestCode)
        }

        /// 单独的摄像头权限与其他情况一样，都直接发起系统权限请求
        @JvmOverloads
        fun requestPermission(
                permission: PermissionApi.Permission, callback: PermissionApi.Callback?
        ) {
            when {
                permission.permissions.run { size == 1 && contains(Manifest.permission.CAMERA) } -> {
                    requestPermissionsNow(permission, callback)
                }
                else -> requestPermissionsNow(permission, callback)
            }
        }
    }
}
