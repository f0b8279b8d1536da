/*
 * Supplies LocationService.getInstance() as a Function0; each invoke call repeats that lookup
 * rather than storing the result.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.LocationService

internal object LocServiceInitializer : Function0<LocationService> {

    override fun invoke(): LocationService {

        return LocationService.getInstance()
    }

}
