/*
 * Implements the practice data calls by passing the arguments to the matching Api endpoint,
 * registering the request through addFragSubscribe with the fragment's context, and handing the
 * BaseVO result or error text to the caller's callback. Neither method inspects or reshapes the
 * data.
 */
package com.fenlalor.app.ui.fragment.practice

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.OperateVO
import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO

import java.util.HashMap

class PracticeModelImp(fragment: PracticeFragment) : BaseModule(fragment), PracticeModel {

    override fun getPartnerList(page: Int, size: Int, fieldid: Int?, gender: Int?, projectAttr: String?,
                                sid: Int?, appointTime: Int?, map: HashMap<String, String>?, callback: PracticeModel.PartnerListBack) {
        // All eight request arguments, null filters and the optional map included, go to
        // getPartnerList in the same order; how a null filter shapes the request is settled by the
        // Api declaration.
        addFragSubscribe(HttpUtils.getInstance().getService(Api::class.java).getPartnerList(page, size, fieldid, gender, projectAttr,
                sid, appointTime, map), object : RxRequestCallBack<BaseVO<List<PartnerVO>>>(mFragment.context) {

            override fun onSuccess(httpResult: BaseVO<List<PartnerVO>>?) {
                // !! turns a null response into a NullPointerException instead of a call to
                // onComplete.
                callback.onComplete(httpResult!!)
            }

            override fun OnError(error: String?) {
                // A null error message also throws rather than reaching onError.
                callback.onError(error!!)
            }
        })
    }

    override fun getOperate(sort: Int?, callBack: PracticeModel.OperateCallBack) {
        // A null sort is passed to getOperate as is.
        addFragSubscribe(HttpUtils.getInstance().getService(Api::class.java).getOperate(sort), object : RxRequestCallBack<BaseVO<List<OperateVO>>>(mFragment.context) {

            override fun onSuccess(httpResult: BaseVO<List<OperateVO>>?) {
                // Same pass-through and null handling as the partner list.
                callBack.onComplete(httpResult!!)
            }

            override fun OnError(error: String?) {
                callBack.onError(error!!)
            }
        })
    }

}
