/*
 * Asks the Api service from HttpUtils for the newest app version for the given id and passes the
 * result to VersonCallBack. It is built only from an activity, so the request always goes through
 * addActSubscribe.
 */
package com.fenlalor.app.ui.activity.setting;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.AppVersionVO;
import io.swagger.client.base.BaseVO;

public class VersonModelImp extends BaseModule implements VersonModel {
    public VersonModelImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void getAppversionNewest(int id, VersonCallBack callBack) {
        // This RxRequestCallBack is built with no context argument. The id is passed to
        // getAppversionNewest unchanged.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getAppversionNewest(id),new RxRequestCallBack<BaseVO<AppVersionVO>>() {
            @Override
            public void onSuccess(BaseVO<AppVersionVO> result) {
                callBack.onComplete(result);
            }
            @Override
            protected void OnError(String error) {
                callBack.onError(error);
            }
        });
    }
}
