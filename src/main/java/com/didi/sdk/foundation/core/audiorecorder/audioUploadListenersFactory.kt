/*
 * Invoking this object yields a new empty set of AudioRecordUploadListener.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object audioUploadListenersFactory : () -> MutableSet<AudioRecordUploadListener> {
    override fun invoke(): MutableSet<AudioRecordUploadListener> {
        // The set is backed by a map, so a duplicate add keeps one entry and adding null throws.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
