/*
 * Implements the club model. It sends the request body to an Api3 service obtained from HttpUtils
 * and passes the RxRequestCallBack results on to the CreateClutCallback: OnError hands its message
 * to onError, and onSuccess hands the response to onComplete. The two methods are the same except
 * for which Api3 endpoint they call: postClubUpdata or postCreateClub. Each request is registered
 * through addActSubscribe from BaseModule, which is built with the activity passed to the
 * constructor.
 */
package com.fenlalor.culb.create_crew

import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.CommunityClubReqVO
import com.fenlalor.community.api3.Api3
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

class CreateCrewModelImp : BaseModule, CreateCrewModel {
    constructor(activity: BaseActivity<*, *>) : super(activity) {}

    override fun postClubUpdata(body: CommunityClubReqVO, callback: CreateCrewModel.CreateClutCallback) {
        addActSubscribe( HttpUtils.getInstance()
            .getService(com.fenlalor.community.api3.Api3:: class.java)
            .postClubUpdata(body), object : RxRequestCallBack<BaseVO<Any>?>() {
            override fun OnError(s: String?) {
                callback.onError(s!!)
            }

            override fun onSuccess(vo: BaseVO<Any>?) {
                callback.onComplete(vo!!)
            }
        })
    }

    override fun postCreateClub(body: CommunityClubReqVO, callback: CreateCrewModel.CreateClutCallback) {
        addActSubscribe( HttpUtils.getInstance()
            .getService(Api3:: class.java)
            .postCreateClub(body), object : RxRequestCallBack<BaseVO<Any>?>() {
            override fun OnError(s: String?) {
                callback.onError(s!!)
            }

            override fun onSuccess(vo: BaseVO<Any>?) {
                callback.onComplete(vo!!)
            }
        })
    }

}
