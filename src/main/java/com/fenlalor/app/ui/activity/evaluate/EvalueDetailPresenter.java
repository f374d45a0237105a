/*
 * Loads an order's evaluation through EvalueDetailModelImpl and routes the reply to the view
 * according to its status code.
 */
package com.fenlalor.app.ui.activity.evaluate;

import com.fenlalor.app.base.BasePresenter;



import io.swagger.client.PartnerEvaluateVO;
import io.swagger.client.base.BaseVO;

public class EvalueDetailPresenter extends BasePresenter<EvalueDetailView> {

    public final EvalueDetailModel model;

    public EvalueDetailPresenter(EvalueDetailActivity activity) {
        super(activity);
        model = new EvalueDetailModelImpl(activity);
    }

    public void loadEvaluate(String orderId) {
        model.requestEvaluate(orderId, new EvalueDetailModel.EvalueDetailCallback() {
            @Override
            public void onComplete(BaseVO<PartnerEvaluateVO> vo) {
                // 200 shows the data, 401 goes to show401, and any other code reuses onError with
                // the server message, which hides loading first; for example, code 500 with msg X
                // ends in showMessage(X).
                if (vo.getCode() == 200) {
                    getView().showEvaluate(vo.getData());
                } else if (vo.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(vo.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().hideLoading();
                getView().showMessage(msg);
            }
        });
    }

}
