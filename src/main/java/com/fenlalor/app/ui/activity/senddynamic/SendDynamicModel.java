/*
 * Contract for posting a dynamic as a DynamicVO and receiving the BaseVO reply or an error string
 * through SendDynamicCallBack.
 */
package com.fenlalor.app.ui.activity.senddynamic;

import io.swagger.client.DynamicVO;
import io.swagger.client.base.BaseVO;

public interface SendDynamicModel{
    void postDynamic(DynamicVO body, SendDynamicCallBack callBack);
    interface SendDynamicCallBack {
        void onComplete(BaseVO<Object> result);
        void onError(String e);
    }
}
