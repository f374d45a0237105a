/*
 * Declares the two partner requests the search screen makes: recommendation and paged keyword
 * search. Each reports through its own callback with either the whole BaseVO response or an error
 * string.
 */
package com.fenlalor.app.ui.activity.search

import com.fenlalor.bean.PartnerData

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

interface SearchModel {
    fun getPartnerRecommend(callback: PartnerRecommendCallBack)
    fun getPartnerSearch(keyword: String, page: Int, size: Int, callback: PartnerSearchCallBack)

    interface PartnerRecommendCallBack {
        fun onComplete(data: BaseVO<List<UserVO>>)
        fun onError(error: String)
    }

    interface PartnerSearchCallBack {
        fun onComplete(data: BaseVO<PartnerData>)
        fun onError(error: String)
    }

}
