/*
 * Invoking this object yields a new empty set of OrderOrStateChangedListener from
 * BizOrderServingManager.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object orderOrStateListenersFactory : () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
        // The keys of the backing map form the set, so registering one listener twice keeps a
        // single entry.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
