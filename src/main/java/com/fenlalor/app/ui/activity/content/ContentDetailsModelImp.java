/*
 * Fetches an article's details and its share link by building request observables from the shared
 * Api service and handing them to the base module's addActSubscribe. Each outcome is forwarded
 * unchanged to the caller's callback, so parsing and error display stay with whoever implements
 * those callbacks.
 */
package com.fenlalor.app.ui.activity.content;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.ShareVO;
import com.fenlalor.app.ui.activity.trainingdynamic.DynamicModel;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.ArticleVO;
import io.swagger.client.base.BaseVO;

public class ContentDetailsModelImp extends BaseModule implements ContentDetailsModel {
    /**
     * mActivity, inherited from BaseModule, is handed to each request callback below.
     */
    public ContentDetailsModelImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void getArticleDetail(int articleid, final ArticleDetailCallBack callBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getArticleDetail(articleid)
                , new RxRequestCallBack<BaseVO<ArticleVO>>(mActivity) {
                    @Override
                    public void onSuccess(BaseVO<ArticleVO> httpResult) {
                        callBack.onComplete(httpResult);
                    }

                    // OnError, capitalised as RxRequestCallBack declares it, receives only a
                    // message string, so the caller never sees an exception object from this path.
                    @Override
                    protected void OnError(String msg) {
                        callBack.onError(msg);
                    }
                });
    }

    /**
     * Reuses the training-dynamic ShareCallBack, whose onComplete must accept BaseVO<ShareVO>; s
     * goes to the share-URL endpoint exactly as given.
     */
    @Override
    public void getArticleShareWebUrl(String s, final DynamicModel.ShareCallBack callBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getArticleShareWebUrl(s)
                , new RxRequestCallBack<BaseVO<ShareVO>>(mActivity) {
                    @Override
                    public void onSuccess(BaseVO<ShareVO> httpResult) {
                        callBack.onComplete(httpResult);
                    }

                    @Override
                    protected void OnError(String msg) {
                        callBack.onError(msg);
                    }
                });
    }
}
