/*
 * Hands out FeatureManager.getInstance() through a Function0, with no caching in this object.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.FeatureManager

internal object QuavaRaInitializer : Function0<FeatureManager> {

    override fun invoke(): FeatureManager = FeatureManager.getInstance()

}
