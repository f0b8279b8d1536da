/*
 * Shows the fee and deduction rows of a payment screen in a RecyclerView and turns checkbox taps
 * into UniversalMainPayIntent events on a PublishSubject supplied by the caller. Callers configure
 * it through setters: items, one shared card view with its type code, the confirm-arrival flag,
 * the subject and two flags added to deduction links. Each bind resets the recycled row, may
 * attach the card view, then picks either a link-opening checkbox or a select/deselect checkbox.
 * Because every call uses `mPublishSubject?.`, intents are dropped while no subject is set.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import io.reactivex.subjects.PublishSubject

class UniversalTopAreaAdapter(
    val context: Context,
    private var mItems: List<UniversalViewModel.TotalFeeItem> = emptyList()
) : RecyclerView.Adapter<UniversalTopAreaAdapter.TopAreaViewHolder>() {

    /**
     * These codes are compared with mGoodsCardType in onBindViewHolder to choose which card class
     * mPayGoodsView is cast to.
     */
    companion object {
        const val SAVE_CARD_TYPE = 1
        const val MEMBER_CARD_TYPE = 7
        const val DISCOUNT_PACKAGE = 11
    }

    private var mPublishSubject: PublishSubject<UniversalMainPayIntent>? = null
    private var mShowConfirmArrivalStyle = false
    private var mPayGoodsView: ICardView? = null
    private var mGoodsCardType = 0
    /**
     * These two fields are read inside the link click lambda when the tap happens, not at bind
     * time, so setting them later still changes the next URL.
     */
    private var mUseReward = 1
    private var mUseTimesCard = 1

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * The whole list is replaced and every row is rebound, which can emit intents again for items
     * whose selectStatus is 1.
     */
    fun setItems(mItems: List<UniversalViewModel.TotalFeeItem>) {
        this.mItems = mItems
        notifyDataSetChanged()
    }

    /**
     * This does not trigger a redraw, so the card view appears only on the next bind.
     */
    fun setPayGoodsView(cardView: ICardView, type: Int) {
        mPayGoodsView = cardView
        mGoodsCardType = type
    }

    /**
     * This mirrors selectDeduction, with an empty id or RemoveChannelID in place of the chosen
     * values; any other channel emits nothing.
     */
    private fun deselectDeduction(item: UniversalViewModel.TotalFeeItem) {
        when (item.channel) {
            119 -> { // deselect times card deduction
                mPublishSubject?.onNext(UniversalMainPayIntent.TimesCardID(""))
            }
            177 -> { // remove channel id
                mPublishSubject?.onNext(UniversalMainPayIntent.RemoveChannelID(item.channel))
            }
        }
    }

    /**
     * Holders are recycled, so listeners and checkbox state from an earlier item would otherwise
     * remain on this row.
     */
    private fun resetView(topAreaView: UniversalTopAreaView) {
        topAreaView.setOnClickListener(null)
        topAreaView.setCheckboxSelected(false)
        topAreaView.setCheckboxOnClickListener(null)
        topAreaView.reset()
    }

    private fun selectDeduction(item: UniversalViewModel.TotalFeeItem) {
        when (item.channel) {
            119 -> { // select times card deduction
                mPublishSubject?.onNext(UniversalMainPayIntent.TimesCardID(item.deductionId))
            }
            177 -> { // add channel id
                mPublishSubject?.onNext(UniversalMainPayIntent.AddChannelID(item.channel))
            }
        }
    }

    override fun onBindViewHolder(holder: TopAreaViewHolder, position: Int) {
        resetView(holder.topAreaView)
        val item = mItems[position]
        // At most one branch matches. `as?` gives null when mPayGoodsView is of a different class,
        // so setCardView can receive null.
        when (mGoodsCardType) {
            SAVE_CARD_TYPE -> {
                if (item.channel == 119) {
                    holder.topAreaView.setCardView(mPayGoodsView as? UniversalPaySaveCardView)
                }
            }
            MEMBER_CARD_TYPE -> {
                if (item.channel == 110) {
                    holder.topAreaView.setCardView(mPayGoodsView as? UniversalPayMemberCardView)
                }
            }
            DISCOUNT_PACKAGE -> {
                if (item.channel == 110) {
                    holder.topAreaView.setCardView(mPayGoodsView as? UniversalPayDiscountPackageView)
                }
            }
        }
        // A non-empty deductionLink takes priority over isCheckable. In confirm-arrival style,
        // rows fall to the else branch and get no listener.
        if (!TextUtils.isEmpty(item.deductionLink) && !mShowConfirmArrivalStyle) {
            holder.topAreaView.setItem(item, true, mGoodsCardType == SAVE_CARD_TYPE)
            holder.topAreaView.setCheckboxOnClickListener {
                // With link L, mUseReward 1 and mUseTimesCard 0, the URL is
                // "L&use_reward=1&use_save_card=0". The link is assumed to already carry a query
                // string, since only "&" is added.
                val url = "${item.deductionLink}&use_reward=$mUseReward&use_save_card=$mUseTimesCard"
                mPublishSubject?.onNext(UniversalMainPayIntent.DeductionClick(url))
                OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf(
                    "deduction_channel" to item.channel,
                    "deduction_status" to item.status,
                    "brand_coupon_id" to item.brandCouponId,
                    "deduction_id" to item.deductionId))
            }
        } else {
            holder.topAreaView.setItem(item, false, mGoodsCardType == SAVE_CARD_TYPE)
            // Non-checkable items, and all items in confirm-arrival style, stay with the
            // unchecked, listener-free state set by resetView.
            if (item.isCheckable && !mShowConfirmArrivalStyle) {
                holder.topAreaView.setCheckboxSelected(item.selectStatus == 1)
                // A preselected item sends its select intent during binding, so each rebind sends
                // it again.
                if (item.selectStatus == 1) {
                    selectDeduction(item)
                }
                holder.topAreaView.setCheckboxOnClickListener {
                    // The new state is the inverse of the bound selectStatus. The item is not
                    // changed here, so the checkbox reflects a new state only after new items
                    // arrive through setItems.
                    val isSelected = item.selectStatus != 1
                    if (isSelected) {
                        selectDeduction(item)
                    } else {
                        deselectDeduction(item)
                    }
                    mPublishSubject?.onNext(UniversalMainPayIntent.CheckBoxClick(item.channel, isSelected))
                    OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf(
                        "deduction_channel" to item.channel,
                        "deduction_status" to item.status,
                        "brand_coupon_id" to item.brandCouponId,
                        "deduction_id" to item.deductionId,
                        "select_status" to isSelected
                    ))
                }
            }
        }

        // This fires on every bind, so a row scrolled back into view is reported again.
        OmegaUtils.trackEvent("kf_pay_deduction_sw", mapOf(
            "deduction_channel" to item.channel,
            "deduction_status" to item.status,
            "brand_coupon_id" to item.brandCouponId,
            "deduction_id" to item.deductionId))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopAreaViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.universal_top_area_item, parent, false)
        return TopAreaViewHolder(view)
    }

    /**
     * These setters do not notify the adapter, so mShowConfirmArrivalStyle affects only rows bound
     * afterwards.
     */
    fun setShowConfirmArrivalStyle(isShow: Boolean) {
        mShowConfirmArrivalStyle = isShow
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        mPublishSubject = publishSubject
    }

    fun setUseTimesCard(useTimesCard: Int) {
        mUseTimesCard = useTimesCard
    }

    fun setUseReward(useReward: Int) {
        mUseReward = useReward
    }

    /**
     * The lookup runs once per inflated view; `top_area_view` must exist in
     * universal_top_area_item or binding fails.
     */
    class TopAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topAreaView: UniversalTopAreaView = itemView.findViewById(R.id.top_area_view)
    }
}
