/*
 * Requests one page of activity-channel entries from the Api service with the given parameter map,
 * page and size. It relays a successful BaseVO response to the callback's onComplete and an error
 * message to its onError.
 */
package com.fenlalor.home.actvite

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.culb.model.ClubModel
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.CommunityActivityVO
import io.swagger.client.base.BaseVO

import java.util.HashMap

/**
 * 社区活动列表
 */
class AllActiviteModelImp(activiteActivity: AllActiviteActivity) : BaseModule(activiteActivity),AllActiviteModel {

    override fun getCommunityActviteList(
        data: HashMap<String, String>,
        page: Int,
        size: Int,
        callBack: ClubModel.ActiviteListCallBack
    ) {
        // Passes the request, along with the RxRequestCallBack that forwards its outcome, to
        // addActSubscribe inherited from BaseModule.
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getActivityChannelList(data,page,size),
            object : RxRequestCallBack<BaseVO<List<CommunityActivityVO>>>() {
                override fun onSuccess(response: BaseVO<List<CommunityActivityVO>>) {
                    callBack.onComplete(response)
                }
                override fun OnError(error: String) {
                    callBack.onError(error)
                }
            })
    }
}
