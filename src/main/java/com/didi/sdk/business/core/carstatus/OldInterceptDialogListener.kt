/*
 * Maps the two buttons of the old-interface dialog to the response's urls: cancel opens right_url,
 * onConfirm opens left_url, and both dismiss the dialog.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.Router
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.DialogView
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 旧版接口的弹窗
 */
class OldInterceptDialogListener(val data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData, val dialog: DialogView, val context: Context?) : KfDialog.ClickListener {


    override fun cancel() {
        openUrl(data.right_url)
        dialog.dismiss()
    }

    /**
     * Skips routing when context is null or url is empty, so the caller's dismiss still runs
     * afterwards.
     */
    private fun openUrl(url: String) {
        if (context != null && !TextUtil.isEmpty(url))
            Router.getInstance().open(context, url)
    }

    override fun onConfirm() {
        openUrl(data.left_url)
        dialog.dismiss()
    }
}
