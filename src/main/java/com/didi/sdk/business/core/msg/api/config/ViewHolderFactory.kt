/*
 * Builds home list view holders by view type, possibly returning null, and gives each one a
 * callback for passing back a MsgCount.
 */
package com.didi.sdk.business.core.msg.api.config

import android.view.ViewGroup
import com.didi.sdk.business.core.home.HHHomeListAdapter
import msg.MsgCount

interface ViewHolderFactory {
    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        callBack: MsgCountCallback
    ): HHHomeListAdapter.ViewHolder?


    interface MsgCountCallback{
        fun onMsgCount(msgCount: MsgCount)
    }
}
