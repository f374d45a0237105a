/*
 * Callbacks for the search screen: one success/failure pair for the recommendation list, and the
 * onSearchBigproFrist and onSearchBigproMore pairs, which deliver PartnerData on success.
 */
package com.fenlalor.app.ui.activity.search

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.PartnerData

import io.swagger.client.UserVO

interface SearchView : BaseView {
    fun onGetSearchRecBigproSuc(data: List<UserVO>)
    fun onGetSearchRecBigproFail()

    fun onSearchBigproFristSuc(data: PartnerData)
    fun onSearchBigproFristFail()
    fun onSearchBigproMoreSuc(data: PartnerData)
    fun onSearchBigproMoreFail()

}
