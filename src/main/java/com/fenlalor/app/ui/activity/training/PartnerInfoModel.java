/*
 * Declares a request for one partner's profile and the callback pair that receives it.
 * ServiceListCallback is declared here too, but no method of this interface takes it.
 */
package com.fenlalor.app.ui.activity.training;

import io.swagger.client.PartnerServiceVO;
import io.swagger.client.PartnerVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public interface PartnerInfoModel {

    void  loadPartnerInfo(int partnerId,PartnerInfoCallback callback);

    interface PartnerInfoCallback{

        void onComplete(BaseVO<PartnerVO> t);

        void onError(String msg);
    }

    interface ServiceListCallback{

        void onComplete(BaseVO<List<PartnerServiceVO>> t);

        void onError(String msg);
    }
}
