/*
 * Loads a page of articles from the Api service and forwards either the BaseVO response or the
 * error text to the caller's callback.
 */
package com.fenlalor.app.ui.activity.content

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.ArticleVO
import io.swagger.client.base.BaseVO

class ContentListModelImp(activity: ContentListActivity) : BaseModule(activity), ContentListModel {
    override fun getArticleList(page: Int, size: Int, callBack: ContentListModel.ArticleListCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getArticleList(page, size),
                object : RxRequestCallBack<BaseVO<List<ArticleVO>>>(mActivity) {
                    override fun onSuccess(httpResult: BaseVO<List<ArticleVO>>) {
                        callBack.onComplete(httpResult)
                    }

                    // Failures are forwarded unchanged as the message string.
                    override fun OnError(error: String) {
                        callBack.onError(error)
                    }
                })
    }
}
