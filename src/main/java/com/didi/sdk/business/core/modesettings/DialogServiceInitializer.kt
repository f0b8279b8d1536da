/*
 * Hands out DialogManager.getInstance() through a Function0, with no caching in this object.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.DialogManager

internal object DialogServiceInitializer : Function0<DialogManager> {

    override fun invoke(): DialogManager = DialogManager.getInstance()

}
