/*
 * Declares the site-fee order list model: it fetches one page of FieldFeeConfirmVO orders, chosen
 * by page number and page size, through a callback.
 */
package com.fenlalor.sitefee.p

import com.fenlalor.bean.FieldFeeConfirmVO
import io.swagger.client.base.BaseVO

//订单列表
interface SiteFeeOrderListModel {

    fun getFieldFeeOrderList(page: Int, pageSize: Int,
                             callback: SiteFeeOrderListCallBack)

    interface SiteFeeOrderListCallBack {
        fun onComplete(info: BaseVO<List<FieldFeeConfirmVO>>)
        fun onError(error: String)
    }

}
