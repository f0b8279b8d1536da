/*
 * Invoking this object yields a new empty set of TtsListener, the type nested in TtsService.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object ttsListenersFactory : () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
        // The set is returned as a MutableSet, so callers register and unregister directly through
        // add and remove.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
