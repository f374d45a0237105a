/*
 * Declares two ways to fetch a page of clubs, one filtered by region and keyword and one by a free
 * parameter map. Both deliver the raw BaseVO or an error message through AllClubCallBack.
 */
package com.fenlalor.home.club

import io.swagger.client.CommunityClubVO
import io.swagger.client.base.BaseVO

interface AllClubModel {
    fun getAllClub(
        region: String?,
        keyword: String?,
        page: Int,
        size: Int,
        callBack: AllClubCallBack
    )

    fun getAllClub(
        params: HashMap<String, String>?,
        page: Int,
        size: Int,
        callBack: AllClubCallBack
    )

    interface AllClubCallBack {
        fun onComplete(info: BaseVO<MutableList<CommunityClubVO>>)
        fun onError(error: String)
    }
}
