/*
 * Exposes TopActivityProvider.getInstance() as a () -> TopActivityProvider function, which fetches
 * it anew on each invoke call.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.TopActivityProvider

internal object ActivityServiceInitializer : Function0<TopActivityProvider> {

    override fun invoke(): TopActivityProvider = TopActivityProvider.getInstance()

}
