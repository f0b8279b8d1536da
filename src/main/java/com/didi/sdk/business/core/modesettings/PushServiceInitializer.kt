/*
 * Supplies PushManagerWrapper.getInstance() as a Function0; each invoke call repeats that lookup
 * rather than storing the result.
 */
package com.didi.sdk.business.core.modesettings

import app.push2.PushManagerWrapper

internal object PushServiceInitializer : Function0<PushManagerWrapper> {
    override fun invoke(): PushManagerWrapper {
        return PushManagerWrapper.getInstance()
    }
}
