/*
 * Declares the partner queries. Two paged list calls take a string map of parameters plus a page
 * and a size, and both answer through PartnerListCallBack with PartnerVO items. A home search by
 * nullable type returns PageScreeningVO items.
 */
package com.fenlalor.app.model

import io.swagger.client.PageScreeningVO
import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO

interface PartnerModel {

    fun getPartnerListV3(
        params: HashMap<String, String>,
        page: Int,
        size: Int,
        callback: PartnerListCallBack
    )

    fun getPartnerChannelListV3(
        params: HashMap<String, String>,
        page: Int,
        size: Int,
        callback: PartnerListCallBack
    )

    fun getPartnerHomeSearch(type: Int?, callback: PartnerSearchCallBack)

    interface PartnerSearchCallBack {
        fun onError(error: String)
        fun onComplete(result: BaseVO<List<PageScreeningVO>>)
    }

    interface PartnerListCallBack {
        fun onError(error: String)
        fun onComplete(result: BaseVO<List<PartnerVO>>)
    }

}
