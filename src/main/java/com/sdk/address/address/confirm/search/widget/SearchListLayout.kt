/*
 * Switches one content area among four panes: the address list, a loading view, a no-result group
 * and a no-network group. Each show method makes its own pane visible and hides the other three,
 * so after any call exactly one pane shows. Address rows come from one AddressListAdapter, created
 * in init and fed by showAddresses together with the stored PoiSelectParam and item listener.
 * Views other than the list are fetched through a per-id cache.
 */
package com.sdk.address.address.confirm.search.widget

import com.sdk.address.address.bottom.AddressListAdapter
import com.sdk.address.address.bottom.OnItemActionListener
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.sdk.address.R
import com.sdk.address.widget.TouchListView
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug
import java.util.ArrayList

class SearchListLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val viewCache = mutableMapOf<Int, View>()
    private val addressContentListView: TouchListView
    /**
     * lateinit because setupAdapter assigns it from init, after the list view is found.
     */
    private lateinit var contentListAdapter: AddressListAdapter

    private var poiSelectParam: PoiSelectParam<*, *>? = null
    private var itemActionListener: OnItemActionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.search_list_layout, this)
        addressContentListView = findViewById(R.id.list_content)
        setupAdapter()
    }

    /**
     * A null listener is ignored, so the previous one stays and cannot be cleared here.
     */
    fun setOnItemSelectedListener(listener: OnItemActionListener?) {
        listener?.run {
            itemActionListener = this
        }
    }

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.poiSelectParam = poiSelectParam
    }

    /**
     * A null or empty message keeps the text the no-network view already shows; the retry listener
     * is replaced on each call, so only the latest onTryClick runs.
     */
    fun showNetworkError(errorMessage: String?, onTryClick: () -> Unit) {
        errorMessage?.run {
            if (!TextUtils.isEmpty(this)) {
                findCachedViewById<TextView>(R.id.no_network_text).text = this
            }
        }
        findCachedViewById<Group>(R.id.no_result_group).visibility = GONE
        addressContentListView.visibility = GONE
        findCachedViewById<Group>(R.id.no_network_group).visibility = VISIBLE
        findCachedViewById<SearchLoadingSpaceView>(R.id.loading_view).visibility = GONE
        findCachedViewById<TextView>(R.id.no_network_try_text).setOnClickListener {
            onTryClick.invoke()
        }
    }

    fun showNoResult() {
        addressContentListView.visibility = GONE
        findCachedViewById<Group>(R.id.no_network_group).visibility = GONE
        findCachedViewById<Group>(R.id.no_result_group).visibility = VISIBLE
        findCachedViewById<SearchLoadingSpaceView>(R.id.loading_view).visibility = GONE
    }

    fun showAddresses(
        isRcList: Boolean,
        recSearchStat: RpcRecSug.TrackParameterForChild,
        addresses: ArrayList<RpcPoi>
    ) {
        findCachedViewById<Group>(R.id.no_result_group).visibility = GONE
        findCachedViewById<Group>(R.id.no_network_group).visibility = GONE
        findCachedViewById<SearchLoadingSpaceView>(R.id.loading_view).visibility = GONE
        // Sizes the list to this layout's current measured height, e.g. a layout measured at 900
        // px gives a 900 px list.
        addressContentListView.layoutParams.height = measuredHeight
        addressContentListView.visibility = VISIBLE
        // The listener and PoiSelectParam are passed at call time, so values set later reach the
        // adapter only on the next showAddresses.
        contentListAdapter.updateData(isRcList, addresses, recSearchStat, poiSelectParam, false, true, false, itemActionListener)
        contentListAdapter.notifyDataSetChanged()
    }

    fun showLoading() {
        findCachedViewById<SearchLoadingSpaceView>(R.id.loading_view).visibility = VISIBLE
        findCachedViewById<Group>(R.id.no_result_group).visibility = GONE
        addressContentListView.visibility = GONE
        findCachedViewById<Group>(R.id.no_network_group).visibility = GONE
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a child view up once and keeps it by id.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(id: Int): T {
        // A miss is not stored, so an id that was not found is searched again; clearViewCache
        // forces fresh lookups.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    private fun setupAdapter() {
        contentListAdapter = AddressListAdapter()
        addressContentListView.adapter = contentListAdapter
    }
}
