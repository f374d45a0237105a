/*
 * Loads a page of site-fee orders through the lazily built model and turns the outcome into one of
 * four view calls, chosen by whether the page is the first and whether the request succeeded.
 */
package com.fenlalor.sitefee.p

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.FieldFeeConfirmVO
import com.fenlalor.sitefee.SiteFeeOrderListActivity
import com.fenlalor.sitefee.v.SiteFeeOrderListView
import io.swagger.client.base.BaseVO

class SiteFeeOrderListPresenter(activity: SiteFeeOrderListActivity) : BasePresenter<SiteFeeOrderListView>(activity) {

    val model by lazy { SiteFeeOrderListModelImp(activity) }

    /**
     *   获取场地费订单列表
     */
    fun getFieldFeeOrderList(page: Int, pageSize: Int) {
        model.getFieldFeeOrderList(page, pageSize, object : SiteFeeOrderListModel.SiteFeeOrderListCallBack {
            override fun onComplete(info: BaseVO<List<FieldFeeConfirmVO>>) {
                // Only code 200 counts as success; any other code goes to onError below, so the
                // view gets the same failure call as for a network error, and info.msg is not
                // shown.
                if (info.code == 200) {
                    // Page 1 is the first load; any other number, e.g. 3, is treated as loading
                    // more.
                    if (page == 1) {
                        view?.onFristSuc(info.data)
                    } else {
                        view?.onMoreSuc(info.data)
                    }
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                if (page == 1) {
                    view?.onFristFail()
                } else {
                    view?.onMoreFail()
                }
            }
        })
    }
}
