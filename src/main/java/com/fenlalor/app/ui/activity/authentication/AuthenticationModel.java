/*
 * Submits an ID number and name, and reports back through a callback with the wrapped response or
 * error text.
 */
package com.fenlalor.app.ui.activity.authentication;

import io.swagger.client.base.BaseVO;

public interface AuthenticationModel {

    void postPartnerAccountReal(String idnum,String name,AuthenticationCallBack callBack);

    interface AuthenticationCallBack {
        void onComplete(BaseVO<Object> list);

        void onError(String message);
    }
}
