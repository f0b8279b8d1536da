package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.MapService

/**
 * Supplies the MapService from getInstance; this object keeps no state.
 */
internal object MapServiceInitializer : Function0<MapService> {
    override fun invoke(): MapService {
        return MapService.getInstance()
    }
}
