/*
 * Binds one privilege entry to a richer recycler row: title, icon, subtitle, a tag flow and a
 * vertical list of feature lines. onBindViewHolder rebuilds the feature list on every bind,
 * inflating one small feature binding per string. It wires the same click flow as the plain child
 * row: the constructor callback runs first, then Router opens jumpUrl when it is not empty.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import binding.ItemPrivilegeBoomFeatureBinding
import binding.ItemPrivilegeBoomSpecialChildBinding
import com.didi.sdk.business.api.Router
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder
import tags.TagData

class PrivilegeBoomSpecialChildViewHolder(private val clickCallback: (item: PrivilegeListResponse.Data.Privilege) -> Unit) :
    ItemViewBinder<PrivilegeListResponse.Data.Privilege, PrivilegeBoomSpecialChildViewHolder.SpecialViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SpecialViewHolder {
        val binding = ItemPrivilegeBoomSpecialChildBinding.inflate(inflater, parent, false)

        return SpecialViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SpecialViewHolder, item: PrivilegeListResponse.Data.Privilege) {
        holder.binding.tvTitle.text = item.title

        holder.binding.nivOrderCategoryIcon.loadImage(item.iconUrl)

        holder.binding.tvSubtitle.text = item.subtitle
        // as? yields null when tags is not a MutableList, so setTagList then gets null; the cast
        // checks only the list type, not that the elements are TagData.
        holder.binding.tagFlowLayout.setTagList(item.tags as? MutableList<TagData>)

        // Rows are recycled, so without this clear, feature views from the previously bound item
        // would stay above the new ones.
        holder.binding.llFeatures.removeAllViews()

        // Example: three features give size 3, so indices 0 and 1 get the 8dp bottom margin and
        // index 2 does not. Null or empty features skip the loop and leave the container empty.
        val size = item.features?.size ?: 0

        item.features?.forEachIndexed { index, value ->
            ItemPrivilegeBoomFeatureBinding.inflate(LayoutInflater.from(holder.itemView.context)).apply {
                tvFeature.text = value
                if (index < size - 1) {
                    //最后一个不加Margin
                    root.layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            bottomMargin = dimenToPx(R.dimen._8_dp)
                        }
                }
                // The last feature was inflated without a parent and given no params, so addView
                // applies the LinearLayout's default layout params to it.
                holder.binding.llFeatures.addView(root)
            }

        }


        holder.binding.root.apply {
            setOnClickListener {
                clickCallback(item)

                if (!TextUtil.isEmpty(item.jumpUrl)) {
                    Router.getInstance()
                        .open(holder.itemView.context, item.jumpUrl ?: "")
                }
            }
        }
    }


    class SpecialViewHolder(val binding: ItemPrivilegeBoomSpecialChildBinding) :
        RecyclerView.ViewHolder(binding.root)
}
