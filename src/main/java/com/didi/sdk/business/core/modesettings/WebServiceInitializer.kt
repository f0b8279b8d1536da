/*
 * Hands out PageNavigator.getInstance() through a Function0, with no caching in this object.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PageNavigator

internal object WebServiceInitializer : Function0<PageNavigator> {

    override fun invoke(): PageNavigator = PageNavigator.getInstance()

}
