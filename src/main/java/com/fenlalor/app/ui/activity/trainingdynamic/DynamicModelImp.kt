/*
 * Implements DynamicModel with one network call per method: each builds the Api service from the
 * HttpUtils singleton, turns the Int id into the String the Api method takes, and hands the
 * resulting call, plus an RxRequestCallBack bound to the inherited mActivity, to addActSubscribe.
 * Results are not inspected here: success forwards the whole BaseVO and failure forwards the error
 * string to the caller's callback, so every check of the response happens in the caller.
 */
package com.fenlalor.app.ui.activity.trainingdynamic

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.ShareVO
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.DynamicVO
import io.swagger.client.base.BaseVO

/**
 * @描述 TrainingDynamicActivity model
 */
class DynamicModelImp(activity: TrainingDynamicActivity) : BaseModule(activity), DynamicModel {
    override fun getDynamicDetail(id: Int, callback: DynamicModel.DynamicDetailCallBack) {
        // The detail call sends the id as its decimal string, so 42 becomes "42".
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getDynamicDetail(id.toString()),
            object : RxRequestCallBack<BaseVO<DynamicVO>>(mActivity) {
                override fun onSuccess(httpResult: BaseVO<DynamicVO>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }
            })
    }

    override fun deleteDynamic(id: Int, callback: DynamicModel.DeleteDynamicCallBack) {
        // Deletion reports only completion through BaseVO<Any>; removing the dynamic from any list
        // is left to the callback.
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).deleteDynamic(id.toString()),
            object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
                override fun onSuccess(httpResult: BaseVO<Any>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }
            })
    }

    /**
     * @description 获取动态分享Url
     */
    override fun getDynamicShareUrl(dynamicid: Int, callback: DynamicModel.ShareCallBack) {
        // Requests a share link for the dynamic; the ShareVO arrives wrapped in BaseVO.
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getDynamicShareUrl(dynamicid.toString()),
            object : RxRequestCallBack<BaseVO<ShareVO>>(mActivity) {
                override fun onSuccess(httpResult: BaseVO<ShareVO>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }
            })
    }

    /**
     * @description 动态点赞
     */
    override fun postDynamicLike(
        id: Int,
        callback: DynamicModel.LikeDynamicCallBack
    ) {
        // Posts a like for the dynamic; DynamicModel declares no separate unlike call.
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).postDynamicLike(id.toString()),
            object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
                override fun onSuccess(httpResult: BaseVO<Any>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }
            })
    }

}
