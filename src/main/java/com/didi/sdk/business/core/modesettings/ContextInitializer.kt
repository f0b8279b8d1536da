/*
 * Exposes AppProvider.getInstance() as a no-argument function, looked up again per invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppProvider

internal object ContextInitializer : Function0<AppProvider> {

    override fun invoke(): AppProvider = AppProvider.getInstance()

}
