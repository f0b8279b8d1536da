/*
 * Shows a list of RpcPoi addresses in a RecyclerView, with each row bound through
 * AddressViewHolder. updateData replaces the list and every display flag together, then redraws
 * all rows. On each bind, onBindViewHolder passes those flags, the item listener and a remove
 * callback into the holder. When a holder reports a removal, removeAddress drops that entry from
 * the same list and animates only that row.
 */
package com.sdk.address.address.bottom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sdk.address.R
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

class AddressListAdapter : RecyclerView.Adapter<AddressViewHolder>() {
    /**
     * 地址来源
     */
    private var isRec = true

    /**
     * 地址列表
     */
    private var addresses = ArrayList<RpcPoi>()

    private var trackParameterForChild: RpcRecSug.TrackParameterForChild? = null

    private var param: PoiSelectParam<*,*>? = null

    private var isHidePoiTag = false

    /**
     * 是否显示删除按钮
     */
    private var deleteEnable = true

    /**
     * 是否显示报错按钮
     */
    private var reportWrongEnable = false

    private var onItemActionListener: OnItemActionListener? = null

    override fun getItemCount(): Int = addresses.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.setReportWrongEnable(reportWrongEnable)
        holder.setDeleteEnable(deleteEnable)
        holder.bind(addresses[position], param, isRec, trackParameterForChild, position)
        holder.setOnItemActionListener(onItemActionListener)
        holder.setHidePoiTag(isHidePoiTag)
        // A fresh callback is attached on every bind, and it sends a holder's removal back into
        // this adapter's own list.
        holder.setOnAddressRemoveListener(object : OnAddressRemoveListener {
            override fun onAddressRemove(poi: RpcPoi?) {
                removeAddress(poi)
            }
            
        })
    }

    /**
     * Does nothing for null or for a POI not in the list. indexOf matches by equals, so only the
     * first equal entry goes. For example, removing B from [A, B, C] removes index 1 and animates
     * row 1 away, and C moves to position 1.
     */
    fun removeAddress(poi: RpcPoi?) {
        if (poi == null) {
            return
        }

        val indexOf = addresses.indexOf(poi)
        if (indexOf != -1) {
            addresses.removeAt(indexOf)
            notifyItemRemoved(indexOf)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.poi_one_address_poi_select_address_item,
            parent,
            false
        )
        
        val addressViewHolder = AddressViewHolder(itemView)
        return addressViewHolder
    }

    fun updateData(
        isRec: Boolean,
        addresses: ArrayList<RpcPoi>,
        track: RpcRecSug.TrackParameterForChild?,
        param: PoiSelectParam<*,*>?,
        isHidePoiTag: Boolean,
        deleteEnable: Boolean,
        reportWrongEnable: Boolean,
        onItemActionListener: OnItemActionListener?
    ) {
        this.isRec = isRec
        // Keeps the caller's list reference, so removeAddress also shrinks the list the caller
        // passed in.
        this.addresses = addresses
        this.trackParameterForChild = track
        this.param = param
        this.isHidePoiTag = isHidePoiTag
        this.deleteEnable = deleteEnable
        this.reportWrongEnable = reportWrongEnable
        this.onItemActionListener = onItemActionListener
        // Every row is refreshed because the flags apply to all rows, not just to changed items.
        notifyDataSetChanged()
    }
}
