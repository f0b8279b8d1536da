/*
 * Lets module code obtain LocationReportBusinessService through a () ->
 * LocationReportBusinessService function; this object keeps no copy of its own.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService

internal object LocReportServiceInitializer: Function0<LocationReportBusinessService> {
    override fun invoke(): LocationReportBusinessService = LocationReportBusinessService.getInstance()
}
