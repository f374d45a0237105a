package com.fenlalor.partnerorderv2

import com.fenlalor.bean.MyOrderDetilVO

// Initial value of OrderDetailActivity's lazy site fee sub list
private object OrderDetailSiteFeeSubListInit : () -> ArrayList<MyOrderDetilVO.DataBen> {
    /**
     * Returns a new empty list on every call, so no two holders share one instance.
     */
    override fun invoke(): ArrayList<MyOrderDetilVO.DataBen> = arrayListOf()
}
