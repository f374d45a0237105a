/*
 * Data contract for a partner's training page: their dynamics list, profile, selectable services,
 * liking a dynamic, share data, and, through EvaluateModel, their evaluations. Each method is
 * asynchronous and answers through a callback with onComplete and onError.
 */
package com.fenlalor.app.ui.activity.training;

import com.fenlalor.app.ui.activity.dynamic.DynamicModel;
import com.fenlalor.app.ui.activity.evaluate.EvaluateModel;

import io.swagger.client.DynamicVO;
import io.swagger.client.PartnerServiceVO;
import io.swagger.client.PartnerVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

/**
 * Because it extends EvaluateModel, implementers must also supply getPartnerEvaluate.
 */
public interface TrainingModel extends EvaluateModel{
    /**
     * Results come back through the DynamicListCallback of the dynamic package's DynamicModel, so
     * implementers must match that type.
     */
    void getDyamic(int userid, int page, int size, DynamicModel.DynamicListCallback callBack);
    interface DynamicCallBack {
        void onComplete(BaseVO<List<DynamicVO>> result);
        void onError(String e);
    }

    void getUserInfoo(int pid, PartnerCallBack callBack);
    interface  PartnerCallBack{
        void onComplete(BaseVO<PartnerVO> result);
        void onError(String e);
    }
    void getPartnerServiceSelect(int pid, ServiceListCallBack callBack);
    interface  ServiceListCallBack{
        void onComplete(BaseVO<List<PartnerServiceVO>> result);
        void onError(String e);
    }

    void postDynamicLike(int id, LikeDynamicCallBack callback);
    interface LikeDynamicCallBack{
        void onComplete(BaseVO<Object> resule);
        void onError(String error);
    }
    /**
     * The callback type belongs to the trainingdynamic package's DynamicModel. The implementation
     * passes it a BaseVO<ShareVO>.
     */
    void getPartnerInfoHomeShare(int userId, com.fenlalor.app.ui.activity.trainingdynamic.DynamicModel.ShareCallBack callBack);

}
