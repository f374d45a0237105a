/*
 * Presenter for OrderReceivingDetailsView that delegates to OrderReceivingModel for the order and
 * to CommonModel for the chat check. Each callback sorts the BaseVO by code: 200 goes to the
 * view's success path, 401 to show401, and anything else to that callback's onError. A step or
 * cancel that returns 200 calls getOrderPartnerDetail with the same orderId, so the view is
 * refreshed from the server.
 */
package com.fenlalor.app.ui.activity.receiving;

import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.model.CommonModel;
import com.fenlalor.app.model.CommonModelImp;
import com.fenlalor.app.ui.activity.order.OrderDetailsModel;
import com.fenlalor.app.ui.fragment.order.OrderModel;
import com.fenlalor.bean.MyOrderDetilVO;
import com.fenlalor.bean.UserBehaviorStateVO;

import io.swagger.client.base.BaseVO;

/**
 * Drives the older received-order details screen: the order's details, the coach's state steps
 * and cancelling. The view has no success callback for a step or a cancel: their result shows in
 * the details loaded again after them.
 */
public class OrderReceivingDetailsPresenter extends BasePresenter<OrderReceivingDetailsView> {

    /**
     * Order requests, built on the activity passed to the constructor.
     */
    private final OrderReceivingModel model;
    /**
     * Shared requests; here it is used only for the chat-permission check.
     */
    private final CommonModel commonModel;

    public OrderReceivingDetailsPresenter(OrderReceivingDetailsActivity act) {
        super(act);
        model = new OrderReceivingModelImp(act);
        commonModel = new CommonModelImp(act);
    }

    /**
     * On 200 the view gets the order data. Any other code except 401 goes to onError, which calls
     * onOrderDetailFail and then shows the message.
     */
    public void getOrderPartnerDetail(String orderId) {
        model.getOrderPartnerDetail(orderId, new OrderDetailsModel.OrderDetailsCallBack() {
            @Override
            public void onComplete(BaseVO<MyOrderDetilVO> vo) {
                if (vo.getCode() == 200) getView().onOrderDetailSuc(vo.getData());
                else if (vo.getCode() == 401) getView().show401();
                else onError(vo.getMsg());
            }

            @Override
            public void onError(String msg) {
                getView().onOrderDetailFail();
                getView().showMessage(msg);
            }
        });
    }

    /**
     * state is sent to the server as given. On 200 the details are loaded again, and on failure
     * the view gets onOrderUpDataStateFail plus the message.
     */
    public void postOrderPartnerUpDataState(String orderId, int state) {
        model.postOrderPartnerUpDataState(orderId, state, new OrderModel.OrderApplyCallBack() {
            @Override
            public void onComplete(BaseVO<Object> vo) {
                if (vo.getCode() == 200) getOrderPartnerDetail(orderId);
                else if (vo.getCode() == 401) getView().show401();
                else onError(vo.getMsg());
            }

            @Override
            public void onError(String msg) {
                getView().onOrderUpDataStateFail();
                getView().showMessage(msg);
            }
        });
    }

    public void getOrderPartnerCancle(String orderId) {
        model.getOrderPartnerCancle(orderId, new OrderDetailsModel.OrderCancleCallBack() {
            @Override
            public void onComplete(BaseVO<Object> vo) {
                // A cancel that succeeds loads the details again so the view can show the new
                // order state.
                if (vo.getCode() == 200) getOrderPartnerDetail(orderId);
                else if (vo.getCode() == 401) getView().show401();
                else onError(vo.getMsg());
            }

            @Override
            public void onError(String msg) {
                getView().onOrderCancleFail();
                getView().showMessage(msg);
            }
        });
    }

    /** Whether the coach and the order's user may chat. */
    public void getUserBehaviorStateIm(int userId) {
        commonModel.getUserBehaviorStateIm(userId, new CommonModel.GetUserBehaviorStateDynamicCallBack() {
            @Override
            public void onComplete(BaseVO<UserBehaviorStateVO> vo) {
                if (vo.getCode() == 200) getView().onUserBehaviorStateIMSuc(vo.getData());
                else if (vo.getCode() == 401) getView().show401();
                else onError(vo.getMsg());
            }

            @Override
            public void onError(String msg) {
                // Unlike the other calls, a failure here only notifies the view and shows no
                // message.
                getView().onUserBehaviorStateIMFail();
            }
        });
    }
}
