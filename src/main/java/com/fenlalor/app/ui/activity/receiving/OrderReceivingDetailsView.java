/*
 * Screen callbacks for the order receiving page: detail load success or failure, failures of state
 * updates and cancellation, and a user behaviour state lookup that delivers a UserBehaviorStateVO.
 */
package com.fenlalor.app.ui.activity.receiving;

import com.fenlalor.app.base.BaseView;
import com.fenlalor.bean.MyOrderDetilVO;
import com.fenlalor.bean.UserBehaviorStateVO;

public interface OrderReceivingDetailsView extends BaseView {
    void onOrderDetailSuc(MyOrderDetilVO httpResult);
    void onOrderDetailFail();

    void onOrderUpDataStateFail();

    void onOrderCancleFail();
    void onUserBehaviorStateIMSuc(UserBehaviorStateVO stateVO);
    void onUserBehaviorStateIMFail();
}
