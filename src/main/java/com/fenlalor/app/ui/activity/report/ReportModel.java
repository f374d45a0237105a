/*
 * Contract for sending a user report as a ReportReqVO and receiving the BaseVO reply or an error
 * string through RepotCallBack.
 */
package com.fenlalor.app.ui.activity.report;

import io.swagger.client.ReportReqVO;
import io.swagger.client.base.BaseVO;

public interface ReportModel {
    void postUserReport(ReportReqVO body, RepotCallBack callBack);
    interface RepotCallBack{
        void onComplete(BaseVO<Object> resault);

        void onError(String error);
    }
}
