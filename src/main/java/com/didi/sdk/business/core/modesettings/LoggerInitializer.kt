/*
 * Exposes AppLogger.getInstance() as a no-argument function, looked up again per invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppLogger

internal object LoggerInitializer : Function0<AppLogger> {

    override fun invoke(): AppLogger = AppLogger.getInstance()

}
