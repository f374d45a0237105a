/*
 * Declares how one page of activities is fetched with a parameter map, reporting through a
 * callback.
 */
package com.fenlalor.home.actvite

import com.fenlalor.culb.model.ClubModel

import java.util.HashMap

interface AllActiviteModel {
    fun getCommunityActviteList(
        data: HashMap<String, String>,
        page: Int,
        size: Int,
        callBack: ClubModel.ActiviteListCallBack
    )
}
