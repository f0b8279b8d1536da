/*
 * Binds each hot-spot recommendation item into a RecyclerView row for a multitype adapter.
 * onBindViewHolder fills the title and subtitle, hands label chips to bindLabels, and shows an
 * optional guide card whose colors fall back to resource defaults when the server values can't be
 * used. Clicking the row starts navigation to the item's coordinates and reports a click, and
 * every bind reports an exposure, so rebinding a row reports it again. The guide icon appears only
 * when bubble text is present, and tapping it opens a popup through showGuideBubble.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.foundation.tools.toColorOrDefault
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.GuidePop
import databinding.ItemHotMapLabelBinding
import databinding.ItemHotMapRecommendBinding
import me.drakeet.multitype.ItemViewBinder
import navigation.NavigationHelper
import tracker.HotMapRecommendTracker

/**
 * 热门推荐 ItemViewBinder
 */
class HotMapRecommendItemBinder(
    private val mContext: Context,
    private val callback: (MapServiceProvider.NavInfo?, Int) -> Unit
) : ItemViewBinder<StateDetectHotMapRecommendResponse.Data.Item, HotMapRecommendItemBinder.ItemViewHolder>() {

    class ItemViewHolder(val binding: ItemHotMapRecommendBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        /**
         * attachToParent is false because RecyclerView attaches the row view itself.
         */
        val binding = ItemHotMapRecommendBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    /**
     * Views are recycled, so every branch below sets visibility explicitly in both directions;
     * otherwise a row could keep the guide, labels or selection mark of the item it showed before.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, item: StateDetectHotMapRecommendResponse.Data.Item) {
        val binding = holder.binding
        // 构建导航信息
        val navInfo = MapServiceProvider.NavInfo(item.lat, item.lng, item.name, 4, null)
        // 设置热门点名称
        binding.tvTitle.text = item.name
        // 设置热门点副文案
        binding.tvSubtitle.text = item.subtitle
        // 设置热门点标签
        bindLabels(holder.binding.llLabels, item.labels.orEmpty())
        // 设置指引卡片
        item.guide?.let { guide ->
            binding.llGuide.visibility = View.VISIBLE
            // 设置指引背景色
            val bgColor = guide.bgColor.toColorOrDefault(R.color.color_FFF4EB)
            // The same radius on all four corners and the same start and end color make a solid
            // rounded rectangle rather than a visible gradient.
            val radius = dimenToPx(R.dimen._10_dp).toFloat()
            binding.llGuide.background = GradientDrawable().applyGradient(
                bgColor,
                bgColor,
                GradientDrawable.Orientation.LEFT_RIGHT,
                radius,
                radius,
                radius,
                radius
            )
            // 设置指引图标
            binding.ivRfIcon.setImageUrl(guide.iconUrl)
            // 设置Tag文案
            binding.tvTag.text = guide.tagText
            binding.tvTag.setTextColor(guide.tagColor.toColorOrDefault(R.color.color_FB6C02))
            // 设置描述文案
            binding.tvDesc.text = guide.descText
            binding.tvDesc.setTextColor(guide.descColor.toColorOrDefault(R.color.color_FB6C02))
            // 设置指引气泡
            if (guide.bubbleText.isNullOrEmpty()) {
                // Hiding the icon also keeps its stale click listener from a previous bind out of
                // reach.
                binding.ivRfGuideIcon.visibility = View.GONE
            } else {
                binding.ivRfGuideIcon.visibility = View.VISIBLE
                binding.ivRfGuideIcon.setImageUrl(guide.guideIconUrl)
                // 点击事件
                binding.ivRfGuideIcon.setOnClickListener {
                    // The listener captures this item's guide, so a later rebind replaces it with
                    // the new item's text.
                    showGuideBubble(guide.bubbleText, binding.ivRfGuideIcon)
                }
            }
        } ?: run {
            // A null guide hides the whole card, including the tag, description and guide icon.
            binding.llGuide.visibility = View.GONE
        }
        // 设置item点击事件
        binding.clItem.setOnClickListener {
            // 打开导航
            val naviHelper = NavigationHelper.getInstance()
            // If the context isn't a FragmentActivity, the safe cast passes null to
            // startNavigation. navInfo was built once per bind and is captured here.
            naviHelper.startNavigation(mContext as? FragmentActivity, navInfo)
            // 上报事件
            HotMapRecommendTracker.trackClick(item)
        }

        // 设置选中框
        if (item.selected) {
            binding.ivSelected.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift
            // between selected and unselected items.
            binding.ivSelected.visibility = View.INVISIBLE
        }
        // 上报曝光事件
        HotMapRecommendTracker.trackExposure(item)
    }

    /**
     * 绑定标签容器
     */
    private fun bindLabels(llLabels: LinearLayout, labels: List<StateDetectHotMapRecommendResponse.Data.Item.Label>) {
        // Labels are inflated fresh on each bind, so old children are cleared first to keep
        // rebinds from accumulating views. Null labels arrive as an empty list and hide the row.
        llLabels.removeAllViews()

        // The caller already turns null into an empty list, so in practice only the empty case
        // reaches this branch.
        if (labels.isNullOrEmpty()) {
            llLabels.visibility = View.GONE
            return
        }

        llLabels.visibility = View.VISIBLE
        // At most the first three labels are shown. For example, five labels give three chips and
        // two labels give two.
        labels
            .take(3)
            .forEachIndexed { index, item ->
                // 这个item最多只显示3个
                val labelView = ItemHotMapLabelBinding.inflate(
                    LayoutInflater.from(llLabels.context),
                    llLabels,
                    false
                ).root
                labelView.text = item.text
                // 设置item文字颜色
                labelView.setTextColor(item.textColor.toColorOrDefault(R.color.color_666666))
                // 设置item背景颜色
                val bgColor = item.bgColor.toColorOrDefault(R.color.color_14666666)
                val radius = dimenToPx(R.dimen._10_dp).toFloat()
                labelView.background = GradientDrawable().applyGradient(
                    bgColor,
                    bgColor,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    radius,
                    radius,
                    radius,
                    radius
                )
                // 设置item外边距
                val layoutParams = labelView.layoutParams as? ViewGroup.MarginLayoutParams
                // Only the second and third chips get the _6_dp left margin, giving a gap between
                // chips and none before the first. If the params are not MarginLayoutParams, the
                // cast yields null and no margin is set.
                if (index > 0) {
                    layoutParams?.leftMargin = dimenToPx(R.dimen._6_dp)
                    labelView.layoutParams = layoutParams
                }
                // Children were cleared at the top, so after this loop the container holds exactly
                // min(labels.size, 3) chips.
                llLabels.addView(labelView)
            }
    }

    private fun showGuideBubble(bubbleText: String, anchorView: View) {
        // This repeats the caller's empty check so the method returns without showing an empty
        // popup when it is called on its own.
        if (TextUtil.isEmpty(bubbleText)) {
            return
        }

        // 1. 获取锚点View在屏幕上的位置
        val location = IntArray(2)
        // Only the x coordinate, location[0], is used below; the vertical placement comes from the
        // __6_dp offset and the bottom gravity.
        anchorView.getLocationOnScreen(location)

        // 2. 使用GuidePop展示气泡
        GuidePop.Builder()
            .setText(bubbleText)
            .setDismissOnTouchOutside(true)
            .setMaxWidth(dimenToPx(R.dimen._198_dp))
            .setShowArrow(true)
            .setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .setArrowOffset(0)
            .build(anchorView.context)
            .show(
                anchorView,
                0,
                dimenToPx(R.dimen.__6_dp),
                location[0]
            )
    }
}
