/*
 * Declares five requests: banners by position, paged articles, the user's partner application
 * status, paged dynamics, and liking a dynamic. Each request takes a callback with onComplete for
 * the wrapped BaseVO result and onError for a message. The like request reuses
 * DynamicModel.LikeDynamicCallBack rather than declaring its own callback.
 */
package com.fenlalor.app.ui.fragment.found

import com.fenlalor.app.ui.activity.trainingdynamic.DynamicModel
import io.swagger.client.ArticleVO
import io.swagger.client.BannerVO
import io.swagger.client.DynamicVO
import io.swagger.client.UserApplyPartnerVO
import io.swagger.client.base.BaseVO

interface FoundModel {
    interface BannerCallBack{
        fun onComplete(data: BaseVO<List<BannerVO>>)
        fun onError(error: String)
    }
    fun getBanner(position: String,callback:BannerCallBack)


    interface ArticleListCakkBack{
        fun onComplete(data: BaseVO<List<ArticleVO>>)
        fun onError(error: String)
    }
    //获取文章
    fun getArticleList(page: Int, size: Int ,callback:ArticleListCakkBack)


    /*  获取申请教练状态
*  */
    interface GetUserApplyPartnerCallBack {
        fun onComplete(data: BaseVO<UserApplyPartnerVO>)
        fun onError(error: String)
    }
    // 获取申请教练状态
    fun getUserApplyPartner(callBack: GetUserApplyPartnerCallBack)


    /*  获取动态列表
*  */
    interface DynamicListCakkBack {
        fun onComplete(data: BaseVO<List<DynamicVO>>)
        fun onError(error: String)
    }
    // 获取动态列表
    fun getDynamicListFind(page: Int, size: Int, callback: DynamicListCakkBack)

    //动态点赞
    fun postDynamicLike(dyid: Int, callBack: DynamicModel.LikeDynamicCallBack)

}
