/*
 * Invoking this object yields a new empty set of AudioRecordStateListener.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object recordStateListenersFactory : () -> MutableSet<AudioRecordStateListener> {
    override fun invoke(): MutableSet<AudioRecordStateListener> {
        // Iteration order follows the map's hash layout, not the order in which listeners were
        // added.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
