/*
 * Invoking this object yields a new empty set of OnlineStateChangedListener from
 * BizOnlineStateManager.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object onlineStateListenersFactory : () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
        // Iteration is weakly consistent, so a listener added during a loop may or may not be
        // seen.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
