/*
 * Callbacks for the order list: the Frist pair answers page one and the More pair answers later
 * pages, as the presenter chooses.
 */
package com.fenlalor.sitefee.v

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.FieldFeeConfirmVO

interface SiteFeeOrderListView: BaseView {

    /**
     * 加载成功
     */
    fun onFristSuc(list: List<FieldFeeConfirmVO>?)
    fun onFristFail()

    fun onMoreSuc(list: List<FieldFeeConfirmVO>?)
    fun onMoreFail()
}
