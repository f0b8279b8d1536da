/*
 * Invoking this object yields a new empty set of TravelServingStateChangedListener from
 * BizOrderServingManager.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object servingStateListenersFactory : () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
        // size() reflects the map's count, which may be stale while other threads add or remove
        // entries.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
