/*
 * Declares the asynchronous article calls for the content detail screen; results come back through
 * callbacks, not return values.
 */
package com.fenlalor.app.ui.activity.content;

import com.fenlalor.app.ui.activity.trainingdynamic.DynamicModel;

import io.swagger.client.ArticleVO;
import io.swagger.client.base.BaseVO;

public interface ContentDetailsModel {

    void getArticleDetail(int articleid, ArticleDetailCallBack callBack);

    void getArticleShareWebUrl(String s, DynamicModel.ShareCallBack shareCallBack);


    /**
     * Receives the whole BaseVO wrapper, not the bare article.
     */
    public interface ArticleDetailCallBack{
        void onComplete(BaseVO<ArticleVO> httpResult);
        void onError(String msg);
    }
}
