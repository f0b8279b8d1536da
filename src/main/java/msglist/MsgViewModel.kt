/*
 * Holds the state of a paged message list and exposes it to the view as LiveData. bindParams
 * stores the tab, refresh mode and page number, then starts a request, and MsgRequest answers
 * through onResult or onFailure. A usable response is cached, except in refresh mode 1, and passed
 * to handleResult on Schedulers.single. handleResult then replaces the list, appends a page, or
 * only hides the footer. When a request fails, refresh mode 2 falls back to the cached page of the
 * tab. mInfos collects the shown items, and each post sends a copy of it.
 */
package msglist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.msg.api.config.MsgCacheManager
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.tools.utils.Schedulers
import gj.Params
import gj.ParamsManager
import msg.MsgCount

class MsgViewModel : ViewModel(),MsgRequest.Callback2 {
    companion object {
        /**
         * Footer states posted through moreType: more pages can be loaded, the end is reached, or
         * the footer is hidden.
         */
        const val SHOW_LOAD_MORE = "SHOW_LOAD_MORE"
        const val SHOW_NO_MORE = "SHOW_NO_MORE"
        const val HIDE_MORE = "HIDE_MORE"
    }

    private val _homeMsgList = MutableLiveData<ArrayList<HomeMsg>>()
    val homeMsgList: LiveData<ArrayList<HomeMsg>> = _homeMsgList
    private val _emptyShowing = MutableLiveData<Boolean>()

    val emptyShowing: LiveData<Boolean> = _emptyShowing
    private val _msgCount = MutableLiveData<MsgCount>()

    val msgCount: LiveData<MsgCount> = _msgCount
    private val _loadmoretype = MutableLiveData<String>()

    val moreType: LiveData<String> = _loadmoretype

    private val _showLoading = MutableLiveData<Boolean>()

    val showLoading: LiveData<Boolean> = _showLoading

    private val _showRefresh = MutableLiveData<Boolean>()

    val showRefresh: LiveData<Boolean> = _showRefresh

    private val _tabs = MutableLiveData<MutableList<PagerInfo.TabData>>()

    val tabs: LiveData<MutableList<PagerInfo.TabData>> = _tabs

    private val _currentType = MutableLiveData<Int>()

    val currentType: LiveData<Int> = _currentType

    var request: MsgRequest? = null
    var mTabType = 0
    var mRefreshType = 0
    var mPageNumber = 0
    /**
     * Items shown so far: cleared and refilled by refreshList, grown by appendMore. It is changed
     * only inside tasks run on Schedulers.single.
     */
    private val mInfos = ArrayList<HomeMsg>()
    private var mParamsManager: ParamsManager? = null
    init {
        request = MsgRequest()
        request?.setCallback(this)
    }

    /**
     * The request is sent only here, so the fields that the callbacks read are set before any
     * result can arrive.
     */
    fun bindParams(paramsManager: ParamsManager, params: Params) {
        this.mParamsManager = paramsManager
        this.mTabType = params.tabType
        this.mRefreshType = params.refreshType
        this.mPageNumber = params.pageNumber
        request?.loadMsgList(mTabType, mPageNumber)
    }

    private fun hasMsgList(info: PagerInfo?): Boolean {
        val pager = info?.data
        if (pager != null) {
            val list = pager.mList
            if (list != null) {
                if (list.size > 0) return true
            }
        }
        return false
    }

    // Refresh type 2 falls back to the cached page of the current tab.
    private fun runFallbackAsync() {
        Schedulers.single.execute {
            _showLoading.postValue(false)
            if (mRefreshType == 2) {
                handleResult(MsgCacheManager.getInstance().getCache(mTabType))
            } else {
                showNoMore()
            }
        }
    }

    override fun onResult(info: PagerInfo?) {
        _currentType.postValue(mTabType)
        // Tab -9999 takes this path even when info is null or has an error. handleResult then
        // stops at once if info has no data.
        if ((info != null && info.data != null && info.errno == 0) || mTabType == -9999) {
            Schedulers.single.execute {
                // Mode 1 appends a later page, so it is not cached, and the cache keeps the page
                // from a full refresh.
                if (mRefreshType != 1) {
                    MsgCacheManager.getInstance().saveCache(mTabType, info)
                }
                _showLoading.postValue(false)
                handleResult(info)
            }
        } else {
            runFallbackAsync()
        }
    }

    override fun onFailure() {
        _currentType.postValue(mTabType)
        runFallbackAsync()
    }

    fun postMsgCount(msgCount: MsgCount) {
        _msgCount.postValue(msgCount)
    }

    private fun showNoMore() {
        _loadmoretype.postValue(HIDE_MORE)
        _showRefresh.postValue(false)
    }

    private fun setLoadMoreState(hasData: Boolean) {
        if (hasData) {
            _loadmoretype.postValue(SHOW_LOAD_MORE);
        } else {
            _loadmoretype.postValue(SHOW_NO_MORE);
        }
    }

    private fun refreshList(nowMsgList: PagerInfo?) {
        _showRefresh.postValue(false)
        mParamsManager?.updatePageNumber(1)
        if (hasMsgList(nowMsgList)) {
            _emptyShowing.postValue(false)
            mInfos.clear()
            nowMsgList?.data?.mList?.let { mInfos.addAll(it) }
            // A full page of 10 or more items means another page may follow. For example, 7 items
            // post SHOW_NO_MORE.
            setLoadMoreState(mInfos.size >= 10)
            _homeMsgList.postValue(ArrayList(mInfos))
        } else {
            // An empty refresh keeps the items already shown and hides the footer. The empty view
            // appears only when nothing is shown.
            if (mInfos.size > 0) {
                showNoMore()
            } else {
                _emptyShowing.postValue(true)
            }
        }
    }

    private fun appendMore(nowMsgList: PagerInfo?, pn: Int) {
        _emptyShowing.postValue(false)
        if (hasMsgList(nowMsgList)) {
            nowMsgList?.data?.mList?.let { mInfos.addAll(it) }
            // The page number is stored only when the page had items, so an empty page does not
            // move it forward.
            mParamsManager?.updatePageNumber(pn)
            // This counts only the new page, not the total. After 20 shown items, a page of 5
            // makes 25 items and posts SHOW_NO_MORE.
            val hasData = (nowMsgList?.data?.mList?.size ?: 0) >= 10
            setLoadMoreState(hasData)
            _homeMsgList.postValue(ArrayList(mInfos))
        } else {
            _loadmoretype.postValue(SHOW_NO_MORE)
        }
    }
    private fun handleResult(nowMsgList: PagerInfo?) {
        // With no data nothing is posted here, because the caller has already cleared the loading
        // flag.
        val pager = nowMsgList?.data ?: return
        val list = pager.mList
        if(list != null) {
            for (item in list) {
                // Each item is tagged with the tab it was loaded for, including items from the
                // cache.
                item.msgTabType = mTabType
            }
        }
        val tabs = pager.mTabDatas
        if ((tabs?.size ?: 0) > 0) {
            _tabs.postValue(tabs)
        }
        // Tab -9999 never fills the list: only its tabs are posted and the footer is hidden.
        if (mTabType == -9999) {
            showNoMore()
        } else if (mRefreshType == 1) {
            appendMore(nowMsgList, mPageNumber)
        } else {
            refreshList(nowMsgList)
        }
    }

}
