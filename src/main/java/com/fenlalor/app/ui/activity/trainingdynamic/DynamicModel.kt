/*
 * Declares the dynamic detail screen's requests, each paired with its own nested callback
 * interface whose onComplete receives the raw BaseVO wrapper and whose onError receives a message
 * string.
 */
package com.fenlalor.app.ui.activity.trainingdynamic

import com.fenlalor.bean.ShareVO
import io.swagger.client.DynamicVO
import io.swagger.client.base.BaseVO

/**
 * @描述 TrainingDynamicActivity model
 */
interface DynamicModel {
    fun getDynamicDetail(id: Int, callback: DynamicDetailCallBack)
    interface DynamicDetailCallBack {
        fun onComplete(data: BaseVO<DynamicVO>)
        fun onError(error: String)
    }

    /**
     * Delete and like responses are typed BaseVO<Any>, so no payload type is declared for them.
     */
    fun deleteDynamic(id: Int, callback: DeleteDynamicCallBack)
    interface DeleteDynamicCallBack {
        fun onComplete(data: BaseVO<Any>)
        fun onError(error: String)
    }


    //获取动态分享Url
    fun getDynamicShareUrl(dynamicid: Int, callback: ShareCallBack)
    interface ShareCallBack {
        fun onComplete(data: BaseVO<ShareVO>)
        fun onError(error: String)
    }

    //动态点赞
    fun postDynamicLike(id: Int, callback: LikeDynamicCallBack)
    interface LikeDynamicCallBack {
        fun onComplete(data: BaseVO<Any>)
        fun onError(error: String)
    }

}
