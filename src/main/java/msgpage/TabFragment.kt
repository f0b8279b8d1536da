/*
 * Shows one tab's messages. ParamsManager, built from tabType, keeps the paging state and gives
 * the parameters for the first page, a refresh or the next page; each goes to
 * MsgViewModel.bindParams, and the view model's live data drive the list, the empty view, the
 * refresh spinner and the foot text. bind must run before the view is created, since onViewCreated
 * reads tabType. Unread-count changes from the list go to the parent fragment's view model, not to
 * this page's.
 */
package msgpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.msg.MsgListFragment
import app.refresh.ptr.RefreshHandler
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeListModel
import com.didi.sdk.business.core.home.util.HomeReport
import com.didi.sdk.business.core.msg.R
import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLayout
import com.didi.sdk.business.core.msg.api.config.ViewHolderFactory
import gj.ParamsManager
import home.msg.HomeMsgViewHolderFactory
import msglist.MsgViewModel

/**
 * One page of the message box: the messages of one tab, pulled down to refresh and tapped at the
 * foot for the next page.
 */
class TabFragment : Fragment() {

    var selectedTabId = 0
        private set
    var tabType = 0
        private set

    /**
     * Scoped to this fragment, so a recreated view gets the same instance and its live data replay
     * what was already loaded.
     */
    lateinit var viewModel: MsgViewModel
        private set
    /**
     * Set once the first page is asked for and never reset, so neither a later visibility hint nor
     * a new view asks for it again.
     */
    private var firstPageAsked = false
    private lateinit var paramsManager: ParamsManager

    /** Called by the pager each time it shows this page. */
    fun bind(selectedTabId: Int, tabRequestId: Int) {
        this.selectedTabId = selectedTabId
        this.tabType = tabRequestId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_msg_layout_tab_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val refreshLayout = view.findViewById<RefreshLayout>(R.id.msg_refresh_layout)
        val list = view.findViewById<RecyclerView>(R.id.msg_list)
        val emptyView = view.findViewById<View>(R.id.msg_empty)
        val moreView = view.findViewById<TextView>(R.id.msg_more)
        viewModel = ViewModelProvider(this).get(MsgViewModel::class.java)
        paramsManager = ParamsManager(tabType)
        // requireParentFragment throws when this page is not nested in a fragment; every page
        // under the same parent shares this one model.
        val boxViewModel = ViewModelProvider(requireParentFragment()).get(MsgViewModel::class.java)
        val adapter = HHHomeListAdapter(HomeMsgViewHolderFactory(), object : ViewHolderFactory.MsgCountCallback {
            override fun onMsgCount(msgCount: msg.MsgCount) = boxViewModel.postMsgCount(msgCount)
        }, HomeReport.getPageName(this))
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter

        viewModel.homeMsgList.observe(viewLifecycleOwner) { msgs ->
            adapter.setItems(msgs.map { HomeListModel.HomeListItem(HomeListModel.TYPE_MSG, it) })
        }
        viewModel.emptyShowing.observe(viewLifecycleOwner) { emptyView.visibility = if (it) View.VISIBLE else View.GONE }
        // Only false acts here, ending the pull-down spinner; true changes nothing.
        viewModel.showRefresh.observe(viewLifecycleOwner) { if (!it) refreshLayout.refreshComplete() }
        viewModel.moreType.observe(viewLifecycleOwner) {
            // HIDE_MORE hides the foot; any other value shows it, with the load-more text only for
            // SHOW_LOAD_MORE and the no-more text otherwise.
            moreView.visibility = if (it == MsgViewModel.HIDE_MORE) View.GONE else View.VISIBLE
            moreView.setText(if (it == MsgViewModel.SHOW_LOAD_MORE) R.string.hh_msg_load_more else R.string.hh_msg_no_more)
        }
        viewModel.tabs.observe(viewLifecycleOwner) { (parentFragment as? MsgListFragment)?.onTabs(it) }
        moreView.setOnClickListener {
            // A tap while the foot shows the no-more text does nothing.
            if (viewModel.moreType.value == MsgViewModel.SHOW_LOAD_MORE) {
                viewModel.bindParams(paramsManager, paramsManager.nextPage())
            }
        }
        refreshLayout.setRefreshHandler(object : RefreshHandler {
            override fun onRefreshBegin(frame: RefreshLayout) = viewModel.bindParams(paramsManager, paramsManager.refresh())

            override fun checkCanDoRefresh(frame: RefreshLayout, content: View, header: View) =
                !content.canScrollVertically(-1)
        })
        loadIfShown()
    }

    /**
     * The loader keeps one request in flight, so only the page shown loads; a page next to it
     * loads once it is shown.
     */
    @Deprecated("The pager's way of telling which page shows")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        loadIfShown()
    }

    private fun loadIfShown() {
        @Suppress("DEPRECATION")
        if (userVisibleHint && view != null && !firstPageAsked) {
            firstPageAsked = true
            viewModel.bindParams(paramsManager, paramsManager.firstPage())
        }
    }
}
