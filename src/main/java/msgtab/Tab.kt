/*
 * createView inflates the tab, fills the name and the dot from the TabInfo and, when both owners
 * are given, subscribes to msgCount on the owner's MsgViewModel. setRedDotNumber works only on the
 * dot view that createView sets, so before createView it returns at once.
 */
package msgtab

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.msg.R
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import msglist.MsgViewModel

/**
 * One tab of the message box: its name and its red dot of unread messages, which drops as the
 * box's view model hears messages of this tab read.
 */
class Tab(
    private val viewModelOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
    val info: PagerInfo.TabInfo
) {
    private var view: View? = null
    private var nameView: TextView? = null
    private var redDotView: TextView? = null

    fun createView(context: Context): View {
        // Inflated with no parent; the caller attaches the view it returns.
        val tabView = LayoutInflater.from(context).inflate(R.layout.hh_msg_layout_tab, null, false)
        nameView = tabView.findViewById<TextView>(R.id.msg_tab_name).apply { text = info.mTabName }
        redDotView = tabView.findViewById(R.id.msg_tab_red_dot)
        view = tabView
        setRedDotNumber(info.mRedDotNumber)
        if (viewModelOwner != null && lifecycleOwner != null) {
            ViewModelProvider(viewModelOwner).get(MsgViewModel::class.java).msgCount.observe(lifecycleOwner) {
                if (it.tabType == info.mTabRequestId) {
                    // Writes the lowered count back into info so it outlives a rebuilt view: with
                    // 5 unread, 3 read leaves 2, and 7 read stops at 0.
                    info.mRedDotNumber = maxOf(0, info.mRedDotNumber - it.count)
                    setRedDotNumber(info.mRedDotNumber)
                }
            }
        }
        return tabView
    }

    fun getView(): View? = view

    fun getCachedView(): View? = view

    /** 0 hides the dot; more than 99 shows "99+". */
    fun setRedDotNumber(number: Int) {
        val dot = redDotView ?: return
        dot.visibility = if (number > 0) View.VISIBLE else View.GONE
        // 150 shows "99+" and 42 shows "42"; at 0 or below the dot is hidden, though its text is
        // still set.
        dot.text = if (number > 99) "99+" else number.toString()
    }

    fun onSelected() {
        nameView?.typeface = Typeface.DEFAULT_BOLD
        nameView?.setTextColor(nameView!!.resources.getColor(R.color.color_333333))
    }

    fun onUnselected() {
        nameView?.typeface = Typeface.DEFAULT
        nameView?.setTextColor(nameView!!.resources.getColor(R.color.color_666666))
    }
}
