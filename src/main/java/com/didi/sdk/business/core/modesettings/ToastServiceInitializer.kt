/*
 * Hands out ToastService.getInstance() through a Function0, with no caching in this object.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ToastService

internal object ToastServiceInitializer : Function0<ToastService> {

    override fun invoke(): ToastService = ToastService.getInstance()

}
