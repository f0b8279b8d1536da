/*
 * Invoking this object yields a new empty set of MicPermissionCheckCallback.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object micPermissionChangedListenersFactory : () -> MutableSet<MicPermissionCheckCallback> {
    override fun invoke(): MutableSet<MicPermissionCheckCallback> {
        // Each call allocates a separate set, so two callers get independent sets.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
