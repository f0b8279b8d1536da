/*
 * Shows short toasts through ToastService. A string resource is first resolved to text with the
 * application context.
 */
package com.didi.sdk.business.view.toast

import androidx.annotation.StringRes
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.api.ToastService

/**
 * The business layer's short toasts, shown with the application context.
 */
object ToastUtil {

    @JvmStatic
    fun show(@StringRes id: Int) {
        // The resource is resolved through the application context, so a toast needs no activity
        // at hand.
        ToastService.getInstance().show(AppProvider.getInstance().getAppContext().getString(id))
    }

    /** An empty or null text shows nothing. */
    @JvmStatic
    fun show(text: String?) {
        ToastService.getInstance().show(text)
    }
}
