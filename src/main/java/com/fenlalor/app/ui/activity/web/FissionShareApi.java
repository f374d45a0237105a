/*
 * Declares a share-data request by activity id and order type whose callback receives either an
 * error message or a BaseVO<ShareVO>.
 */
package com.fenlalor.app.ui.activity.web;

import com.fenlalor.bean.ShareVO;

import io.swagger.client.base.BaseVO;

public interface FissionShareApi {

    public void requestFissionShare(String activityId, int orderType, FissionShareCallback callback);

    public interface FissionShareCallback {

        public void onError(String message);

        public void onComplete(BaseVO<ShareVO> baseVO);
    }

}
