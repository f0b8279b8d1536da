/*
 * Binds one privilege entry to a recycler row for a multitype adapter. onCreateViewHolder inflates
 * the row binding. onBindViewHolder sets the title, passes name and value through
 * TextUtil.formatHighlight with one shared color, and sets a click handler. On click, the handler
 * first reports the item to the callback given at construction, then opens its jumpUrl through
 * Router when TextUtil does not find the URL empty.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.ItemPrivilegeBoomChildBinding
import com.didi.sdk.business.api.Router
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.resColor
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder

class PrivilegeBoomChildViewHolder(private val clickCallback: (item: PrivilegeListResponse.Data.Privilege) -> Unit) :
    ItemViewBinder<PrivilegeListResponse.Data.Privilege, PrivilegeBoomChildViewHolder.ChildViewHolder>() {

    companion object {
        /**
         * Resolved once, when the companion is initialized, so every bound row reuses this value
         * instead of looking the color up on each bind.
         */
        private val HIGHLIGHT_COLOR = resColor(R.color.color_FA6528)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChildViewHolder {
        val binding = ItemPrivilegeBoomChildBinding.inflate(inflater, parent, false)
        return ChildViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChildViewHolder, item: PrivilegeListResponse.Data.Privilege) {
        holder.binding.tvTitle.text = item.title
        holder.binding.tvName.text =
            TextUtil.formatHighlight(item.name, 24, HIGHLIGHT_COLOR, true)
        holder.binding.tvValue.text =
            TextUtil.formatHighlight(item.value, 24, HIGHLIGHT_COLOR, true)

        holder.binding.root.apply {
            // The listener is replaced on every bind, so a recycled row always reports the item it
            // now shows, not one it showed earlier.
            setOnClickListener {
                clickCallback(item)
                if (!TextUtil.isEmpty(item.jumpUrl)) {
                    Router.getInstance()
                        .open(holder.itemView.context, item.jumpUrl ?: "")
                }
            }
        }
    }


    class ChildViewHolder(val binding: ItemPrivilegeBoomChildBinding) :
        RecyclerView.ViewHolder(binding.root)
}
