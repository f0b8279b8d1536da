/*
 * Reacts to network changes for the listen-assistant card and acts only while
 * OnlineStateBusinessService reports online. When the network returns and the card is not hidden,
 * it hands the child-hiding action to ThreadUtils.runOnMain, then calls showCard directly. When
 * the network is lost, it hides the card whether or not it is already hidden.
 */
package com.didi.sdk.business.core.home.component.widgets.listen

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.tools.utils.ThreadUtils
import com.didichuxing.tracklib.cache.network.INetworkManager

class HomeV2ListenAssistantCardNetworkListener(val view: HomeV2ListenAssistantCardView): INetworkManager.NetworkStateListener {

    override fun onAvailable() {
        if (!view.isHidden()) {
            val onlineStateBusinessService = OnlineStateBusinessService.getInstance()
            if (onlineStateBusinessService.isOnline) {
                ThreadUtils.runOnMain(HideViewsAction(this))
                view.showCard()
            }
        }
    }

    override fun onUnavailable() {
        val onlineStateBusinessService = OnlineStateBusinessService.getInstance()
        if (onlineStateBusinessService.isOnline) {
            view.hideCard()
        }
    }

}
