/*
 * Global relay for tracking events: each call goes to whichever delegate is set and is dropped
 * while none is.
 */
package com.didi.sdk.business.core.msg.api.config

object TrackManager {
    var trackDelegate: TrackDelegate? = null

    fun track(name: String, params: MutableMap<String, Any?>?) {
        trackDelegate?.onTrack(name, params)
    }

    interface TrackDelegate {
        fun onTrack(name: String, params: MutableMap<String, Any?>?)
    }
}
