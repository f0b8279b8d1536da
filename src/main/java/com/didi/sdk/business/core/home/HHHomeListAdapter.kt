/*
 * Adapts a list of typed home items to a RecyclerView. setItems replaces the list and redraws it,
 * and each item's own type is its view type. Banners get their own holder, and every other type is
 * delegated to the message factory. Before each bind, the holder is given the adapter's page, and
 * partial updates bind only the changed parts carried as map payloads.
 */
package com.didi.sdk.business.core.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeListModel
import com.didi.sdk.business.core.home.component.viewholder.banner.HomeHorseRaceLampViewHolder
import com.didi.sdk.business.core.msg.api.config.ViewHolderFactory

/**
 * The home list: the reward banner and the message cards, whose view holders the message
 * module's factory makes. Each holder knows the page it is shown on.
 */
class HHHomeListAdapter(
    private val msgViewHolderFactory: ViewHolderFactory,
    private val msgCountCallback: ViewHolderFactory.MsgCountCallback,
    private val page: String?
) : RecyclerView.Adapter<HHHomeListAdapter.ViewHolder>() {

    val items = ArrayList<HomeListModel.HomeListItem>()

    fun setItems(list: List<HomeListModel.HomeListItem>) {
        // Copying the elements means later changes to the caller's list are not seen here;
        // notifyDataSetChanged then rebinds every visible row.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        if (viewType == HomeListModel.TYPE_BANNER) {
            // TYPE_BANNER (11) is the only type built here. Every other type, including TYPE_MSG
            // (1), goes to the factory, and a type the factory cannot build throws rather than
            // returning null.
            HomeHorseRaceLampViewHolder.create(LayoutInflater.from(parent.context), parent)
        } else {
            msgViewHolderFactory.createViewHolder(parent, viewType, msgCountCallback)
                ?: throw IllegalStateException("No view holder for type $viewType")
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Set before bindItem, so the holder already knows its page while it binds.
        holder.page = page
        holder.bindItem(items[position], position)
    }

    /** Payloads are maps of changed parts; without one the item binds whole. */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        // Each payload that is a map binds its changed parts. Any other kind of payload is
        // skipped, so it causes no bind at all.
        payloads.forEach {
            @Suppress("UNCHECKED_CAST")
            (it as? MutableMap<String, Any?>)?.let { map -> holder.bindPayloads(map, position) }
        }
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** The page this holder is shown on, for its events. */
        var page: String? = null

        abstract fun bindItem(itemData: HomeListModel.HomeListItem, position: Int)

        open fun bindPayloads(payloads: MutableMap<String, Any?>, position: Int) {}
    }

    /** A holder of a home block other than a message. */
    abstract class BaseViewHolder(itemView: View) : ViewHolder(itemView)
}
