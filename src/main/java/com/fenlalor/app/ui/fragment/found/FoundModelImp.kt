/*
 * Implements every FoundModel request the same way. It builds the call from the Api service
 * obtained through HttpUtils, then registers it with addFragSubscribe together with an
 * RxRequestCallBack. That callback's onSuccess passes the full BaseVO to the caller's onComplete,
 * and its OnError passes the message to onError. No method inspects or changes the data, so paging
 * and like state stay with the callers.
 */
package com.fenlalor.app.ui.fragment.found

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.trainingdynamic.DynamicModel
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.ArticleVO
import io.swagger.client.BannerVO
import io.swagger.client.DynamicVO
import io.swagger.client.UserApplyPartnerVO
import io.swagger.client.base.BaseVO

class FoundModelImp(fragment: FoundFragment) : BaseModule(fragment), FoundModel {
    override fun getBanner(position: String, callback: FoundModel.BannerCallBack) {
        val calling = HttpUtils.getInstance().getService(Api::class.java)
            .getBanner(position)
        // No context is passed here. The dynamic-list and like requests pass mFragment.context,
        // and the partner-status request passes requireContext().
        addFragSubscribe(calling, object : RxRequestCallBack<BaseVO<List<BannerVO>>>() {
            override fun onSuccess(httpResult: BaseVO<List<BannerVO>>) {
                callback.onComplete(httpResult)
            }

            override fun OnError(error: String) {
                callback.onError(error)
            }
        })
    }

    override fun getUserApplyPartner(callBack: FoundModel.GetUserApplyPartnerCallBack) {
        val subscribe = HttpUtils.getInstance().getService(Api::class.java)
            .getUserApplyPartner()
        addFragSubscribe(
            subscribe,
            object : RxRequestCallBack<BaseVO<UserApplyPartnerVO>>(mFragment.requireContext()) {
                override fun onSuccess(httpResult: BaseVO<UserApplyPartnerVO>) {
                    callBack.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callBack.onError(error)
                }
            })
    }

    override fun getArticleList(page: Int, size: Int, callback: FoundModel.ArticleListCakkBack) {
        // page and size go to the Api unchanged, so the caller owns the page counter, for example
        // asking for page 2 with size 10 to get the next batch.
        val subscribe = HttpUtils.getInstance().getService(Api::class.java)
            .getArticleList(page, size)
        addFragSubscribe(subscribe, object : RxRequestCallBack<BaseVO<List<ArticleVO>>>() {
            override fun onSuccess(httpResult: BaseVO<List<ArticleVO>>) {
                callback.onComplete(httpResult)
            }

            override fun OnError(error: String) {
                callback.onError(error)
            }
        })
    }

    override fun getDynamicListFind(page: Int, size: Int, callback: FoundModel.DynamicListCakkBack) {
        // Paging is passed through the same way as in getArticleList, but the results are
        // DynamicVO items.
        val subscribe = HttpUtils.getInstance().getService(Api::class.java)
            .getDynamicListFind(page, size)
        addFragSubscribe(subscribe, object : RxRequestCallBack<BaseVO<List<DynamicVO>>>(mFragment.context) {
            override fun onSuccess(httpResult: BaseVO<List<DynamicVO>>) {
                callback.onComplete(httpResult)
            }

            override fun OnError(error: String) {
                callback.onError(error)
            }
        })
    }

    override fun postDynamicLike(dyid: Int, callBack: DynamicModel.LikeDynamicCallBack) {
        // The Api takes the dynamic id as a string, so dyid 42 is sent as "42". The reply is an
        // untyped BaseVO<Any> and is passed on as is.
        val subscribe = HttpUtils.getInstance().getService(Api::class.java)
            .postDynamicLike(dyid.toString())
        addFragSubscribe(subscribe, object : RxRequestCallBack<BaseVO<Any>>(mFragment.context) {
            override fun onSuccess(httpResult: BaseVO<Any>) {
                callBack.onComplete(httpResult)
            }

            override fun OnError(error: String) {
                callBack.onError(error)
            }
        })
    }
}
