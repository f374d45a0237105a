package com.fenlalor.partnerorderv2

import com.fenlalor.bean.OrderStateBean

// Initial value of OrderDetailActivity's lazy state list
private object OrderDetailStatesInit : () -> ArrayList<OrderStateBean> {
    override fun invoke(): ArrayList<OrderStateBean> {
        // Starts empty; 5 is only the initial capacity, and the list grows past it.
        return ArrayList(5)
    }
}
