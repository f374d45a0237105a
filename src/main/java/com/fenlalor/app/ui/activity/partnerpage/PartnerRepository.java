/*
 * The partner data source used by PartnerDataPresenter. Each of its three calls reports back
 * asynchronously through its own callback type. onSuccess carries the raw BaseVO, whose code the
 * caller must check, and onError carries a message string.
 */
package com.fenlalor.app.ui.activity.partnerpage;

import com.fenlalor.bean.ReviewVO;

import io.swagger.client.PartnerVO;
import io.swagger.client.base.BaseVO;

public interface PartnerRepository {

    void getPartnerInfo(PartnerInfoCallback callback);

    void getCheckList(ReviewCallback callback);

    void updatePartnerInfo(PartnerVO info, UpdateCallback callback);

    interface UpdateCallback {
        void onSuccess(BaseVO<Object> result);
        void onError(String err);
    }


    interface ReviewCallback {
        void onSuccess(BaseVO<ReviewVO> result);
        void onError(String err);
    }

    interface PartnerInfoCallback {
        void onSuccess(BaseVO<PartnerVO> result);
        void onError(String err);
    }
}
