/*
 * Base of the message cards: bindItem unpacks the list item and a subclass draws it in bind, then
 * wires its views to the two click handlers. A card tap passes its read count through
 * msgCountCallback, which the factory sets.
 */
package home.msg

import android.view.View
import app.homemsg.MsgHelper
import app.portal.PortalRouter
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeListModel
import com.didi.sdk.business.core.home.util.HomeReport
import com.didi.sdk.business.core.msg.api.config.ViewHolderFactory
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import messagebox.ReadMessageRequest
import msg.MsgCount

/**
 * A message card's holder: a tap on the card marks the message read, reports it and goes where
 * the message points; a tap on its button goes where the button points.
 */
abstract class HomeMsgViewHolder(itemView: View) : HHHomeListAdapter.ViewHolder(itemView) {

    /**
     * Null until the factory sets it; while it is null, a card tap sends no count.
     */
    var msgCountCallback: ViewHolderFactory.MsgCountCallback? = null

    abstract fun bind(msgHH: HomeMsg)

    override fun bindItem(itemData: HomeListModel.HomeListItem, position: Int) {
        // The item's data must be a HomeMsg; any other type throws ClassCastException.
        bind(itemData.data as HomeMsg)
    }

    protected fun handleItemClick(msg: HomeMsg) {
        HomeReport.reportMsgItemClick(page, msg.mStatisticsContent)
        ReadMessageRequest().readMessage(msg.mMsgId)
        msgCountCallback?.onMsgCount(MsgCount(msg.msgTabType, 1))
        MsgHelper.dispatchMsg(itemView.context, msg, PortalRouter.ACTION_TYPE_3)
    }

    protected fun handleButtonClick(msg: HomeMsg) {
        // A button tap reports its own event and neither marks the message read nor sends a count.
        HomeReport.reportHomeMsgClick()
        MsgHelper.dispatchMsg(itemView.context, msg, PortalRouter.ACTION_TYPE_1)
    }
}
