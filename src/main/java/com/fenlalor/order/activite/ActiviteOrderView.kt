/*
 * Screen callbacks that ActiviteOrderPresenter invokes for cancelling an activity order and
 * loading its details.
 */
package com.fenlalor.order.activite

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyOrderDetilVO

interface ActiviteOrderView : BaseView {
    /**
     * 活动订单取消成功
     * */
    fun onOrderUserCancleSuc()
    fun onOrderUserCancleFail()

    /**
     * 获取活动订单详情成功
     * */
    fun onOrderDetailSuc(orderDetail:MyOrderDetilVO?)
    fun onOrderDetailFail()
}
