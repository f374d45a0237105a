/*
 * Implements both search requests by getting the Api service from HttpUtils and registering each
 * call with addActSubscribe, with the activity passed to RxRequestCallBack. Results go to the
 * caller's callback unchanged: success forwards the whole BaseVO, and failure forwards the message
 * string.
 */
package com.fenlalor.app.ui.activity.search

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.PartnerData
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

/**
 *  @用途   搜索模块
 */
class SearchModelImp(activity: SearchActivity) : BaseModule(activity), SearchModel {
    
    override fun getPartnerRecommend(callback: SearchModel.PartnerRecommendCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                .getPartnerRecommend(),
                object : RxRequestCallBack<BaseVO<List<UserVO>>>(mActivity) {
                    override fun onSuccess(httpResult: BaseVO<List<UserVO>>) {
                        callback.onComplete(httpResult)
                    }

                    // RxRequestCallBack's error hook is spelled OnError, with a capital O; this
                    // maps it to the callback's onError.
                    override fun OnError(error: String) {
                        callback.onError(error)
                    }
                })
    }

    /**
     * keyword, page and size go to the service exactly as given, with no checks here, so the
     * caller must handle paging values.
     */
    override fun getPartnerSearch(keyword: String, page: Int, size: Int, callback: SearchModel.PartnerSearchCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                .getPartnerSearch(keyword, page, size),
                object : RxRequestCallBack<BaseVO<PartnerData>>(mActivity) {
                    override fun onSuccess(httpResult: BaseVO<PartnerData>) {
                        callback.onComplete(httpResult)
                    }

                    override fun OnError(error: String) {
                        callback.onError(error)
                    }
                })
    }

}
