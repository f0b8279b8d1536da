/*
 * Hands out Tracker.getInstance() through a Function0, with no caching in this object.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.Tracker

internal object TrackerInitializer : Function0<Tracker> {

    override fun invoke(): Tracker {
        return Tracker.getInstance()
    }

}
