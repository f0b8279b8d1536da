/*
 * Single-action click listener for the old interface: the right flag picks which response url
 * onConfirm opens.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.Router
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.DialogView
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 旧接口的弹窗点击事件回调
 */
class OldInterceptInfoDialogListener(val right: Boolean, val data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData, val context: Context?, val dialog: DialogView) : KfDialog.ClickListener {
    /**
     * No-op: cancel neither routes nor dismisses.
     */
    override fun cancel() {
    }

    override fun onConfirm() {
        // right true uses right_url and false uses left_url; an empty url or null context skips
        // routing but not dismiss.
        var url: String ?= if (right) data.right_url else data.left_url
        //链接跳转
        if (!TextUtil.isEmpty(url) && context != null) Router.getInstance().open(context, url)
        dialog.dismiss()
    }

}
