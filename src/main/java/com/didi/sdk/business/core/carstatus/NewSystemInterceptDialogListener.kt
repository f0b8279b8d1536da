/*
 * Handles a single-button system dialog: confirming notifies systemCallback, opens the button url
 * if it is non-empty, and dismisses the dialog.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.Router
import com.didi.sdk.business.view.dialog.DialogView
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 系统弹窗按钮点击事件回调,只有一个确定按钮
 */
class NewSystemInterceptDialogListener(val systemRightBtn: DialogServiceProvider.DialogInfo.DialogButtonInfo?, val systemCallback: DialogServiceProvider.ResultCallback<Any>?, val activity: Activity, val dialog: DialogView) : KfDialog.ClickListener {
    override fun onConfirm() {
        // With a null systemRightBtn neither the callback nor routing happens, but the dialog is
        // still dismissed.
        systemRightBtn?.run {
            clickEvent.run {
                //设置事件的回调，系统弹窗点击后回调
                systemCallback?.onConfirm(null, null, null)
            }
            //链接跳转
            if (!TextUtil.isEmpty(url)) Router.getInstance().open(activity, url)
        }
        dialog.dismiss()
    }

    /**
     * Left empty, so cancelling neither notifies systemCallback nor dismisses the dialog.
     */
    override fun cancel() {
    }
}
