/*
 * Fetches the product-area list for a placement, optionally near a location, and routes the reply
 * to the mail fragment's view. A 200 code passes the data to showProductArea and 401 calls
 * show401. Any other code goes through the callback's own onError, which hides loading and shows
 * the server message.
 */
package com.fenlalor.app.ui.activity.mall;

import androidx.annotation.Nullable;

import chinabank.MailFragmentView;

import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.model.ActivityProductModel;
import com.fenlalor.app.model.ActivityProductModelImp;
import com.fenlalor.bean.ProductAreaVO;

import io.swagger.client.base.BaseVO;

import java.util.List;

public class MailFragmentPresenter extends BasePresenter<MailFragmentView> {

    public final ActivityProductModel activityModel;

    public MailFragmentPresenter(MailFragment mailFragment) {
        super(mailFragment);
        // The model is built from the same fragment that was handed to the base presenter.
        activityModel = new ActivityProductModelImp(mailFragment);
    }

    /** 查询专区信息*/
    public void loadProductArea(int placemaneId, @Nullable Double latitude, @Nullable Double longitude) {
        // Latitude and longitude may be null and are passed on unchanged.
        activityModel.getActivityChinaBackGetProductAreaInfo(placemaneId, latitude, longitude, new ActivityProductModel.ProductAreaCallBack() {
            @Override
            public void onComplete(BaseVO<List<ProductAreaVO>> o) {
                if (o.getCode() == 200) {
                    getView().showProductArea(o.getData());
                } else if (o.getCode() == 401) getView().show401();
                else onError(o.getMsg());
            }

            @Override
            public void onError(String errorMsg) {
                getView().hideLoading();
                getView().showMessage(errorMsg);
            }
        });
    }

}
