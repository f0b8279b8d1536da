/*
 * Declares what a serial-order card view offers its SerialOrderPresenter: showing, refreshing,
 * hiding and destroying a BroadOrder card, plus create and destroy lifecycle hooks.
 */
package com.peltelin.driver.order_serving.serving.component.serial.view

import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.view.base.BaseView
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter

interface ISerialOrderView : BaseView {

    /**
     * 展示一个连续单订单信息
     */
    fun showBroadOrder(broadOrder: BroadOrder)

    /**
     * 隐藏连续单订单详情卡片
     */
    fun hideOrderCard()

    /**
     * 销毁连续单订单详情卡片
     */
    fun dismissOrder()

    /**
     * 更新一个订单信息
     */
    fun updateOrder(broadOrder: BroadOrder)
    
    /**
     * The presenter is handed in through this call rather than through a constructor.
     */
    fun setPresenter(presenter: SerialOrderPresenter)

    fun onCreate()

    fun onDestroy()
}
