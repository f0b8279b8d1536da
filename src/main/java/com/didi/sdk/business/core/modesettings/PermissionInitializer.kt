/*
 * Hands out ConfigManager.getInstance() through a Function0, with no caching in this object.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ConfigManager

internal object PermissionInitializer : Function0<ConfigManager> {

    override fun invoke(): ConfigManager = ConfigManager.getInstance()

}
