/*
 * Exposes RequestEnv.getInstance() as a no-argument function, looked up again per invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.RequestEnv

internal object RequestEnvInitializer : Function0<RequestEnv> {

    override fun invoke(): RequestEnv = RequestEnv.getInstance()

}
