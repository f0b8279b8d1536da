package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.WebService

/**
 * Supplies the WebService from getInstance; this object keeps no reference.
 */
internal object WebServiceInitializer : Function0<WebService> {

    override fun invoke(): WebService = WebService.getInstance()

}
