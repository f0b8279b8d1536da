/*
 * Single callback with no arguments or result, so an event can be signalled but no data passed
 * with it.
 */
package com.didi.sdk.business.core.locationreport.api.interfaces

interface IReportListener {
    fun onReport()
}
