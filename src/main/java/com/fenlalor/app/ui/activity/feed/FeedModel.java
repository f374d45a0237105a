/*
 * Declares the feedback submission call, whose callback gets an untyped BaseVO<Object> response or
 * an error message.
 */
package com.fenlalor.app.ui.activity.feed;

import io.swagger.client.FeedbackVO;
import io.swagger.client.base.BaseVO;

public interface FeedModel {
    void feed(FeedbackVO vo,FeedCallBack callBack);

    public interface FeedCallBack{
        void onComplete(BaseVO<Object> httpResult);
        void onError(String msg);
    }
}
