/*
 * Hands out UserSession.getInstance() through a Function0, with no caching in this object.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.UserSession

internal object PassportInitializer : Function0<UserSession> {

    override fun invoke(): UserSession {
        return UserSession.getInstance()
    }

}
