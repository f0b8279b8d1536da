/*
 * Invoking this object yields a new empty set of LoginStateChangedListener, the callback type
 * nested in BizPassportManager.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object loginStateListenersFactory : () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
        // Because a ConcurrentHashMap backs the set, threads can add or remove entries while
        // another thread iterates, and no ConcurrentModificationException is thrown.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
