/*
 * Hands out MapServiceFacade.getInstance() through a Function0, with no caching in this object.
 */
package com.didi.sdk.business.core.modesettings

import app.map3.MapServiceFacade

internal object MapServiceInitializer : Function0<MapServiceFacade> {
    override fun invoke(): MapServiceFacade {
        return MapServiceFacade.getInstance()
    }
}
