/*
 * A function object that, when invoked, runs HideViewsRunnable synchronously on whichever thread
 * calls it.
 */
package com.didi.sdk.business.core.home.component.widgets.listen

internal class HideViewsAction(val listener: HomeV2ListenAssistantCardNetworkListener) : () -> Unit {
    override fun invoke() {
        postHideViews()
    }

    fun postHideViews() {
        HideViewsRunnable(this).run()
    }
}
