/*
 * Checks and requests a single permission on top of PermissionUtils and PermissionHelper. Three
 * abstract hooks let subclasses decide what happens before a system request and after a grant or
 * denial. checkAndRequest is the main flow: it reports a full grant, short-circuits partial grants
 * and earlier rejections, and otherwise runs the pre-request hook and launches the request, hiding
 * the tips card once a result or exception arrives. The check methods only read grant state and
 * optionally pass it to the same hooks. The dialog, toast, settings and tips-card helpers are
 * public utilities those hooks can call.
 */
package com.didi.sdk.foundation.permission.model

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.TrackEvent
import com.didi.sdk.business.api.PermissionApi
import com.didi.sdk.business.api.PermissionApi.Permission
import com.didi.sdk.business.api.PermissionApi.PermissionCallback
import com.didi.sdk.foundation.permission.PermissionHelper
import com.didi.sdk.foundation.permission.PermissionUtils
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.tools.widgets.KfTextView

/**
 * 单个权限(Permission)的行为抽象
 */
abstract class AbsPermission : PermissionApi.Checker, PermissionApi.Requester {

    /**
     * Builds the dialog from whichever texts are given; a null button label leaves that button
     * out, and a null runnable makes that click run nothing here.
     */
    open fun showDialog(
        activity: FragmentActivity,
        title: String? = null,
        content: String? = null,
        negativeBtn: String? = null,
        negativeClick: Runnable? = null,
        positiveBtn: String? = null,
        positiveClick: Runnable? = null,
        pageShowEvent: TrackEvent? = null
    ): DialogFragment? {
        val builder = DialogInfo.Builder()
            .setTitle(title)
            .setMessage(content)
            .pageShowEvent(pageShowEvent)

        // The negative button is added first with type 2, and the positive one second with type 1
        // and highlighted; the click handler below tells them apart by which == 1.
        negativeBtn?.let {
            builder.addButton(DialogInfo.DialogButtonInfo.Builder().setText(negativeBtn).setType(2).build())
        }
        positiveBtn?.let {
            builder.addButton(DialogInfo.DialogButtonInfo.Builder().setText(positiveBtn).setType(1)
                .setHighlight(true).build())
        }

        // Any which value other than 1, not just 2, runs negativeClick.
        return DialogManager.getInstance().show(activity, builder.build()) { which: Int, i: Int, s: String? ->
            if (which == 1) {
                positiveClick?.run()
            } else {
                negativeClick?.run()
            }
        }
    }

    /**
     * For a required permission the settings route is opened and the description toast is still
     * shown afterwards; for an optional one only the toast appears.
     */
    fun showDeniedTip(activity: FragmentActivity, permission: Permission, callback: PermissionCallback?) {
        if (permission.isRequired) {
            PermissionUtils.openSettings(activity, permission, callback)
        }

        val tips = permission.desc

        PermissionHelper.showToast(activity, tips)
    }

    /**
     * Grant state is read without the activity; with needPreHandle the result also goes to the
     * hooks with a null callback, and this is skipped when no activity can be found.
     */
    override fun checkPermission(activity: FragmentActivity?, permission: Permission, needPreHandle: Boolean): Boolean {
        val isGranted = PermissionUtils.arePermissionsGranted(null, permission.permissions)
        if (needPreHandle) {
            ensureActivity(activity)?.let {
                if (isGranted) onPermissionGranted(it, null, permission)
                else onPermissionDenied(it, null, permission)
            }
        }

        return isGranted
    }

    /**
     * Falls back to the foreground activity when none is passed; the result can still be null.
     */
    fun ensureActivity(activity: FragmentActivity?): FragmentActivity? {
        return activity ?: AppProvider.getInstance().foregroundActivity
    }

    /**
     * The listener and the hooks are exclusive: with needPreHandle the hooks get the result and
     * the listener is never told, and without it only the listener hears.
     */
    override fun checkPermissionWithListener(activity: FragmentActivity?, permission: Permission, needPreHandle: Boolean, listener: PermissionApi.PermissionListener?) {
        val isGranted = PermissionUtils.arePermissionsGranted(null, permission.permissions)
        if (needPreHandle) {
            ensureActivity(activity)?.let {
                if (isGranted) onPermissionGranted(it, null, permission)
                else onPermissionDenied(it, null, permission)
            }
        } else {
            if (isGranted) {
                listener?.onGranted(permission)
            } else {
                listener?.onDenied(permission)
            }
        }
    }

    fun showTipsCard(activity: FragmentActivity, title: String, content: String) {
        // Does nothing if the decor view is not a FrameLayout. An existing view with id
        // permissionTips is reused; otherwise the layout chosen by shouldUseKfTips is inflated
        // with attachToRoot true, which returns the root, so the title and content lookups search
        // the whole decor view.
        activity.window.decorView.let { it as? FrameLayout }?.let { rootView ->
            val layoutId = if (shouldUseKfTips()) R.layout.kf_layout_permission_tips_card else R.layout.hh_layout_permission_tips_card
            val view = rootView.findViewById<View>(R.id.permissionTips) ?: LayoutInflater.from(activity).inflate(layoutId, rootView, true)
            view.findViewById<KfTextView>(R.id.permissionTipsTitleView).text = title
            view.findViewById<KfTextView>(R.id.permissionTipsContentView).text = content
            view.visibility = View.VISIBLE
        }
    }

    /**
     * True if at least one of the permission's entries is held, e.g. two entries with one granted.
     */
    fun hasAnyPermission(activity: FragmentActivity, permission: Permission): Boolean {
        return permission.permissions.any { PermissionUtils.hasPermission(activity, it) }
    }

    /**
     * Returns 0 only when everything is already granted; every other path returns -1, including a
     * launched request whose outcome arrives later through the hooks.
     */
    override fun checkAndRequest(activity: FragmentActivity, permission: Permission, callback: PermissionCallback?): Int {
        val isGranted = PermissionUtils.arePermissionsGranted(null, permission.permissions)
        if (isGranted) {
            onPermissionGranted(activity, callback, permission)
            return 0
        } else if (hasAnyPermission(activity, permission)) {
            onPermissionDenied(activity, callback, permission)
            PermissionHelper.record(permission)
            return -1
        }

        // A permission that was rejected before and is not marked never-ask is denied without a
        // prompt.
        if (!permission.isNeverAsk && PermissionHelper.isRejected(permission)) {
            // 用户主动拒绝过、且没有永不询问，没有知晓需求则不再弹窗
            onPermissionDenied(activity, callback, permission)

            PermissionHelper.record(permission)
            return -1
        }

        try {
            // Runs before the system request; each result path and the catch below hide the tips
            // card, whatever this hook shows.
            onBeforeRequest(activity, permission)

            PermissionUtils.request(activity, permission, object : PermissionCallback {
                override fun onGranted(permission: Permission) {
                    hideTipsCard(activity)
                    onPermissionGranted(activity, callback, permission)
                }

                override fun onDenied(permission: Permission) {
                    hideTipsCard(activity)

                    // Recorded before the hook runs, so PermissionHelper already holds this denial
                    // when the subclass reacts.
                    PermissionHelper.record(permission)
                    onPermissionDenied(activity, callback, permission)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            hideTipsCard(activity)
            onPermissionDenied(activity, callback, permission)
        }

        return -1
    }

    abstract fun onBeforeRequest(activity: FragmentActivity, permission: Permission)

    /**
     * The check methods call this and onPermissionDenied with a null callback, so implementations
     * must accept null.
     */
    abstract fun onPermissionGranted(activity: FragmentActivity, callback: PermissionCallback?, permission: Permission)

    abstract fun onPermissionDenied(activity: FragmentActivity, callback: PermissionCallback?, permission: Permission)

    /**
     * Hides rather than removes the card, so a later showTipsCard finds and reuses the same view.
     */
    fun hideTipsCard(activity: FragmentActivity) {
        activity.window.decorView.let { it as? FrameLayout }?.let { rootView ->
            rootView.findViewById<View>(R.id.permissionTips)?.visibility = View.GONE
        }
    }

    // true unless the permission config asks for style 1
    fun shouldUseKfTips(): Boolean {
        // A missing config also yields true.
        return ConfigManager.instance().permissionConfig()?.let { it.mode() == 1 } != true
    }
}
