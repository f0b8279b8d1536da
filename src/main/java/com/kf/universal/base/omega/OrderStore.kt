/*
 * Process-wide holder for the current pay params. @Volatile makes a write visible to other threads
 * at once.
 */
package com.kf.universal.base.omega

import com.kf.universal.open.param.UniversalPayParams

/**
 * The params of the pay in progress, which the pay events carry; null when none.
 */
object OrderStore {
    @Volatile
    var payParams: UniversalPayParams? = null
}
