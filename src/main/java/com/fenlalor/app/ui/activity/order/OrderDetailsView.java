/*
 * Screen callbacks for an order detail page: detail loading, cancelling, deleting, page load and
 * reset notices, and a user behaviour state lookup whose success delivers a UserBehaviorStateVO.
 */
package com.fenlalor.app.ui.activity.order;

import com.fenlalor.app.base.BaseView;
import com.fenlalor.bean.MyOrderDetilVO;
import com.fenlalor.bean.UserBehaviorStateVO;

public interface OrderDetailsView extends BaseView{
    void onOrderDetailSuc(MyOrderDetilVO httpResult);
    void onOrderDetailFail();

    void onOrderUserCancleSuc();
    void onOrderUserCancleFail();
    void onPageLoaded();
    void onPageReset();
    void onOrderDeleteSuc();
    void onUserBehaviorStateIMSuc(UserBehaviorStateVO router);
    void onUserBehaviorStateIMFail();
}
