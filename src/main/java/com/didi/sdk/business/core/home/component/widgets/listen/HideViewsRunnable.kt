/*
 * Hides the top view and the normal card inside the listener's card view. Both IDs must be in that
 * view's hierarchy.
 */
package com.didi.sdk.business.core.home.component.widgets.listen

import android.view.View

import com.didi.sdk.business.core.home.R

internal class HideViewsRunnable(private val action: HideViewsAction) : Runnable {
    override fun run() {
        action.listener.view.findViewById<View>(R.id.listen_assistant_top_view).visibility = View.GONE
        action.listener.view.findViewById<View>(R.id.listen_card_normal).visibility = View.GONE
    }
}
