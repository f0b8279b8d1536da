/*
 * Routes clicks of a two-button system dialog: each handler fires the result callback, opens the
 * button's url when set, then dismisses the dialog.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.Router
import com.didi.sdk.business.view.dialog.DialogView
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 系统弹窗按钮点击事件回调，有两个按钮
 */
class NewSystemInterceptAlertListener(val leftBtn: DialogServiceProvider.DialogInfo.DialogButtonInfo?, val callback: DialogServiceProvider.ResultCallback<Any>?, val activity: Activity, val dialog: DialogView, val rightBtn: DialogServiceProvider.DialogInfo.DialogButtonInfo?) : KfDialog.ClickListener {
    override fun cancel() {
        // cancel reads rightBtn and reports onConfirm; a null rightBtn skips both steps and only
        // dismisses.
        rightBtn?.run {
            //设置事件的回调
            clickEvent.run {
                callback?.onConfirm(null, null, null)
            }
            //链接跳转
            if (!TextUtil.isEmpty(url)) Router.getInstance().open(activity, url)
        }
        dialog.dismiss()
    }

    override fun onConfirm() {
        // onConfirm reads leftBtn and reports onCancel to the callback.
        leftBtn?.run {
            clickEvent.run {
                //设置事件的回调
                callback?.onCancel(null, null, null)
            }
            //链接跳转
            if (!TextUtil.isEmpty(url)) Router.getInstance().open(activity, url)
        }
        dialog.dismiss()
    }
}
