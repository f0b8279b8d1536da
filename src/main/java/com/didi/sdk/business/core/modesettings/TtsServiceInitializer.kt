/*
 * Exposes TtsService.getInstance() as a no-argument function, looked up again per invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.TtsService

internal object TtsServiceInitializer : Function0<TtsService> {
    override fun invoke(): TtsService = TtsService.getInstance()
}
