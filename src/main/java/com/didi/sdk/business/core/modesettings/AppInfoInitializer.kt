/*
 * Exposes AppInfo.getInstance() as a no-argument function, looked up again per invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.AppInfo

internal object AppInfoInitializer : Function0<AppInfo> {

    override fun invoke(): AppInfo = AppInfo.getInstance()

}
