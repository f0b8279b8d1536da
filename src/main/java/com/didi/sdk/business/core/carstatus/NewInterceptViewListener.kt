/*
 * Turns an intercept dialog button action into a broadcast for the trip end page.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Intent
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.tools.BroadcastUtil

class NewInterceptViewListener : DialogServiceProvider.ActionListener {
    override fun onAction(buttonType: Int, schemeType: Int, key: String?) {
        //schemeType 为 4 时关闭行程结束页，否则 buttonType 为 2 时恢复结束页倒计时
        if (schemeType == 4) {
            BroadcastUtil.sendBroadcast(Intent("action_finish_trip_end_page"))
        } else if (buttonType == 2) {
            BroadcastUtil.sendBroadcast(Intent("action_finish_trip_end_page_resume_countdown"))
        }
    }
}
