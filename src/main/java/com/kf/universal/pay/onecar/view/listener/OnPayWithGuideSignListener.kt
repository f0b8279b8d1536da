package com.kf.universal.pay.onecar.view.listener

import androidx.annotation.Nullable
import com.kf.universal.pay.sdk.method.model.SignGuideModel

/**
 * 集引导签和支付方式点击监听器
 * @see OnPayMethodClickListener
 */
interface OnPayWithGuideSignListener : OnPayMethodClickListener {
    /**
     * 选中指定签约
     * @param signGuideModel
     */
    fun onGuideSignSelected(@Nullable signGuideModel: SignGuideModel)

    /**
     * 引导签点击事件
     * @param position 选中位置
     * @param guideModel 引导项
     * @param isLast 是否为最后一项
     */
    fun onGuideSignClick(position: Int, guideModel: SignGuideModel, isLast: Boolean)
}
