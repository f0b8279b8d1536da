package com.didi.sdk.business.core.hotmap.util

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.MapServiceProvider.NavInfo
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.OnlineStateListener2
import com.didi.sdk.business.core.hotmap.R
import ii.NavDialog.DestInterceptDialogListener
import ii.NavDialog.NavInterceptDialogListener
import mi.DialogViewImpl
import navigation.NavigationHelper

/**
 * Stateless singleton whose public methods show the navigation dialogs and start navigation
 * through NavigationHelper, sharing the private builders and result handlers below.
 */
object HotMapNavigateHelper {

    /**
     * Cancelable with two buttons: the type 2 button is built non-dismissible, the type 1 button
     * dismissible. Being cancelable is what lets the cancel listener set in showNavDialog fire.
     */
    private fun buildNavInterceptDialog(context: Context): DialogInfo {
        return DialogInfo.Builder()
            .setType(1)
            .setIcon(R.drawable.hh_hotmapv2_icon_block_nav_order)
            .setTitle(context.resources.getString(R.string.hh_hotmapv2_block_nav_dialog_title))
            .setMode(1)
            .setCancelable(true)
            .addButton(
                DialogButtonInfo.Builder().setType(2)
                    .setDismissible(false)
                    .setText(context.resources.getString(R.string.hh_hotmapv2_dialog_content_on_refuse))
                    .build()
            )
            .addButton(
                DialogButtonInfo.Builder().setType(1)
                    .setDismissible(true)
                    .setText(context.resources.getString(R.string.hh_hotmapv2_dialog_content_on_access))
                    .build()
            )
            .build()
    }

    /**
     * One dismissible type 1 button and no setCancelable call, so whether it can be cancelled is
     * left to the builder's default.
     */
    private fun buildDestNameDialog(context: Context) = DialogInfo.Builder()
        .setType(1)
        .setTitle(context.resources.getString(R.string.hh_hotmapv2_dest_name_dialog_content))
        .setMode(1)
        .addButton(
            DialogButtonInfo.Builder().setType(1)
                .setDismissible(true)
                .setText(context.resources.getString(R.string.hh_hotmapv2_dest_name_dialog_on_access))
                .build()
        )
        .build()

    fun showNavDialog(
        activity: FragmentActivity, navInfo: NavInfo?,
        navInterceptDialogListener: NavInterceptDialogListener?
    ) {
        // Both listeners are attached before show, so no result or cancel can come back to a
        // dialog with no handlers.
        val dialog = DialogViewImpl(buildNavInterceptDialog(activity)).apply {
            setResultListener { code, flag, text ->
                onNavDialogResult(navInterceptDialogListener, activity, navInfo, code, flag, text)
            }
            setCancelListener { invokeNavCancel(navInterceptDialogListener) }
        }
        dialog.show(activity).also {
            // onShow runs after show has been called, not when the dialog is actually drawn.
            navInterceptDialogListener?.onShow()
        }
    }

    private fun onNavDialogResult(
        listener: NavInterceptDialogListener?, activity: FragmentActivity, navInfo: NavInfo?,
        code: Int, flag: Int, text: String?
    ) {
        // On code 1, navigation waits for a successful start-off, but onConfirm fires at once,
        // before navigation. Any other code navigates immediately and then calls onDecline.
        if (code == 1) {
            // 开启听单
            EncodeUtils().setStartOffSucceedListener {
                startNavigation(activity, navInfo)
            }

            listener?.onConfirm()
        } else {
            startNavigation(activity, navInfo)
            listener?.onDecline()
        }
    }

    private fun invokeNavCancel(listener: NavInterceptDialogListener?) {
        listener?.onCancel()
    }

    /**
     * Both arguments may be null and are passed to NavigationHelper unchanged.
     */
    fun startNavigation(activity: FragmentActivity?, navInfo: NavInfo?) {
        NavigationHelper.getInstance().startNavigation(activity, navInfo)
    }

    /**
     * Starts going online and runs the listener once start-off succeeds;
     * unregisters itself on the first online state callback.
     */
    class EncodeUtils : OnlineStateListener2 {

        /**
         * Set only by setStartOffSucceedListener. While it is null, onStartOff only unregisters.
         */
        private var mStartOffSucceedListener: (() -> Unit)? = null

        override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
            // The callback runs before the listener is removed. Because it is removed on every
            // callback, it runs at most once per registration.
            mStartOffSucceedListener?.invoke()

            OnlineStateBusinessService.getInstance().removeListener(this)
        }

        override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
            // The other state callbacks only unregister and never run the stored lambda.
            OnlineStateBusinessService.getInstance().removeListener(this)
        }

        override fun onStartOn(triggeredBySetOnline: Boolean) {
            OnlineStateBusinessService.getInstance().removeListener(this)
        }

        override fun onEndOn(triggeredBySetOnline: Boolean) {
            OnlineStateBusinessService.getInstance().removeListener(this)
        }

        fun setStartOffSucceedListener(startOffSucceedListener: () -> Unit) {
            // The lambda is stored and registered before startOff, so a callback fired during
            // startOff still finds it.
            this.mStartOffSucceedListener = startOffSucceedListener

            OnlineStateBusinessService.getInstance().addListener(this)
            OnlineStateBusinessService.getInstance().startOff()
        }
    }

    fun showDestNameDialog(
        activity: FragmentActivity, navInfo: NavInfo?,
        destInterceptDialogListener: DestInterceptDialogListener?
    ) {
        // Shown through DialogManager with only a result callback. No cancel handler is set, so
        // the listener learns nothing of a cancel.
        DialogManager.getInstance().show(activity, buildDestNameDialog(activity)) { code, flag, text ->
            onDestDialogResult(activity, navInfo, destInterceptDialogListener, code, flag, text)
        }
        // Called right after the show request, whatever result follows.
        destInterceptDialogListener?.onShow()
    }

    private fun onDestDialogResult(
        activity: FragmentActivity, navInfo: NavInfo?, listener: DestInterceptDialogListener?,
        code: Int, flag: Int, text: String?
    ) {
        // Only code 1, the single confirm button, navigates. Other result codes run no listener
        // method.
        if (code == 1) {
            // Navigation starts before onConfirm is called.
            startNavigation(activity, navInfo)
            listener?.onConfirm()
        }
    }

}
