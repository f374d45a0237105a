/*
 * Declares the training-screen data operations: loading the list of partner service types, and
 * loading banners selected by a text argument. Each answers asynchronously through a callback that
 * carries the wrapped list or an error message.
 */
package com.fenlalor.app.ui.fragment.training;

import io.swagger.client.BannerVO;
import io.swagger.client.PartnerServiceVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public interface TrainingModel {
    void getPartnerServiceType(GetPartnerServiceTypeCallBack callBack);

    void getBanners(String txt,OperateListCallBack callBack);

    public interface OperateListCallBack{
        public void onComplete(BaseVO<List<BannerVO>> httpResult);

        public void onError(String message);
    }

    public interface GetPartnerServiceTypeCallBack{
        public void onComplete(BaseVO<List<PartnerServiceVO>> httpResult);

        public void onError(String message);
    }
}
