/*
 * Invoking this object yields a new empty set of AudioRecordErrorListener.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object recordErrorListenersFactory : () -> MutableSet<AudioRecordErrorListener> {
    override fun invoke(): MutableSet<AudioRecordErrorListener> {
        // Entries can be removed during iteration, and the iterator does not throw
        // ConcurrentModificationException.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
