/*
 * Forwards reward-card show and click events to HomeReport's marketing-resource reports, passing
 * the log data and title unchanged; a show also carries the city and user ids.
 */
package com.didi.sdk.business.core.home.util

/**
 * Events of the home reward cards, reported as marketing resources.
 */
object RewardCardTracker {

    @JvmStatic
    fun reportRewardCardShow(logData: Map<String, Any?>?, title: String?, cityId: String?, uid: String?) =
        HomeReport.reportMktResourceShow(logData, title, cityId, uid)

    @JvmStatic
    fun reportRewardCardClick(logData: Map<String, Any?>?, title: String?) =
        HomeReport.reportMktResourceClick(logData, title)
}
