/*
 * Builds the card for a message list and hands it the list's count callback, so a card tap can
 * report back to that list.
 */
package home.msg

import android.view.LayoutInflater
import android.view.ViewGroup
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.msg.api.config.ViewHolderFactory

/**
 * The message module's view holders for the home list and the message box: every message is a
 * normal card.
 */
class HomeMsgViewHolderFactory : ViewHolderFactory {

    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        callBack: ViewHolderFactory.MsgCountCallback
    ): HHHomeListAdapter.ViewHolder? {
        // viewType is ignored: every type gets a HomeNormalNewMsgViewHolder, which must be a
        // HomeMsgViewHolder or the cast throws.
        val holder = HomeNormalNewMsgViewHolder.createViewHolder(LayoutInflater.from(parent.context), parent)
        (holder as HomeMsgViewHolder).msgCountCallback = callBack
        return holder
    }
}
