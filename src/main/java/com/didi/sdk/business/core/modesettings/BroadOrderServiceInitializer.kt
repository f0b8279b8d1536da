/*
 * Lets module code obtain BroadOrderBusinessService through a () -> BroadOrderBusinessService
 * function; this object keeps no copy of its own.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService

internal object BroadOrderServiceInitializer: Function0<BroadOrderBusinessService> {
    override fun invoke(): BroadOrderBusinessService =BroadOrderBusinessService.getInstance()
}
