/*
 * Contract for fetching the newest app version for an id, delivered as BaseVO<AppVersionVO> or an
 * error string.
 */
package com.fenlalor.app.ui.activity.setting;

import io.swagger.client.AppVersionVO;
import io.swagger.client.base.BaseVO;

public interface VersonModel {
    void getAppversionNewest(int id,VersonCallBack callBack);
    interface VersonCallBack{
        void onComplete(BaseVO<AppVersionVO> result);
        void onError(String e);
    }
}
