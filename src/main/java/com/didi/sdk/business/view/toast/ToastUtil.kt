package com.didi.sdk.business.view.toast

import androidx.annotation.StringRes
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.util.ToastHelper

/**
 * The business layer's short toasts, shown with the application context.
 */
object ToastUtil {

    @JvmStatic
    fun show(@StringRes id: Int) {
        val context = AppProvider.getInstance().getAppContext()
        ToastHelper.showToast(context, context.getString(id))
    }

    /** An empty or null text shows nothing. */
    @JvmStatic
    fun show(text: String?) {
        ToastHelper.showToast(AppProvider.getInstance().getAppContext(), text)
    }
}
