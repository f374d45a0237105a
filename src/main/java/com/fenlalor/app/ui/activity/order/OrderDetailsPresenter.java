/*
 * Drives the order-details screen through three models. The order model cancels, deletes and loads
 * an order, the details model confirms it, and the common model reports IM session state. Every
 * reply is sorted by code: 200 reaches a success hook on the view, 401 (where handled) calls
 * show401, and other codes fall into the same callback's onError. Confirming or cancelling
 * successfully reloads the detail, so the screen shows the updated order.
 */
package com.fenlalor.app.ui.activity.order;

import androidx.annotation.Nullable;

import app.order.OrderDetailsModel;
import app.order.OrderDetailsModelImp;

import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.model.CommonModel;
import com.fenlalor.app.model.CommonModelImp;
import com.fenlalor.bean.MyOrderDetilVO;
import com.fenlalor.bean.UserBehaviorStateVO;


import io.swagger.client.base.BaseVO;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {

    /**
     * Handles cancel, delete and detail requests.
     */
    public final OrderModel orderModel;
    public final CommonModel commonModel;
    /**
     * Used only by confirmOrder.
     */
    public final OrderDetailsModel detailsModel;

    public OrderDetailsPresenter(OrderDetailsActivity act) {
        super(act);
        orderModel = new OrderModelImp(act);
        detailsModel = new OrderDetailsModelImp(act);
        commonModel = new CommonModelImp(act);
    }

    /** 获取IM会话状态*/
    public void getUserBehaviorStateIm(int orderId) {
        // Failure here only tells the view the IM state call failed; no message is shown.
        commonModel.getUserBehaviorStateIm(orderId, new CommonModel.GetUserBehaviorStateDynamicCallBack() {
            @Override
            public void onComplete(@Nullable BaseVO<UserBehaviorStateVO> o) {
                if (o.getCode() == 200) {
                    getView().onUserBehaviorStateIMSuc(o.getData());
                } else if (o.getCode() == 401) {
                    getView().show401();
                } else {
                    // Calling the callback's own onError gives unexpected codes the same handling
                    // as a network failure.
                    onError(o.getMsg());
                }
            }
            @Override
            public void onError(@Nullable String errorMsg) {
                getView().onUserBehaviorStateIMFail();
            }
        });
    }

    /**
     * A successful confirm first calls onPageLoaded and then fetches the detail again. A failure
     * resets the page and shows the message.
     */
    public void confirmOrder(String id) {
        detailsModel.loadDetail(id, new OrderDetailsModel.DetailsCallBack() {
            @Override
            public void onComplete(BaseVO<Object> o) {
                if (o.getCode() == 200) {
                    getView().onPageLoaded();
                    getOrderUserDetail(id);
                } else if (o.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(o.getMsg());
                }
            }
            @Override
            public void onError(String errorMsg) {
                getView().onPageReset();
                getView().showMessage(errorMsg);
            }
        });
    }

    /** 删除订单*/
    public void deleteOrder(String id) {
        // There is no 401 branch, so a 401 reply is shown as a plain message.
        orderModel.deleteOrder2(id, new OrderModel.OrderCallBack() {
            @Override
            public void onComplete(BaseVO<Object> o) {
                if (o.getCode() == 200) {
                    getView().onOrderDeleteSuc();
                } else {
                    onError(o.getMsg());
                }
            }
            @Override
            public void onError(String errorMsg) {
                getView().showMessage(errorMsg);
            }
        });
    }

    /** 取消订单 */
    public void getOrderUserCancle(String id){
        orderModel.cancelOrder(id, new OrderModel.OrderCallBack() {
            @Override
            public void onComplete(BaseVO<Object> getOrderUserCancleBean) {
                if(getOrderUserCancleBean.getCode() == 200) {
                    getView().onOrderUserCancleSuc();
                    // The detail is reloaded after cancelling so the view reflects the new order
                    // state.
                    getOrderUserDetail(id);
                } else if (getOrderUserCancleBean.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(getOrderUserCancleBean.getMsg());
                }
            }
            @Override
            public void onError(String message) {
                getView().onOrderUserCancleFail();
                getView().showMessage(message);
            }
        });
    }

    /** 订单详情 */
    public void getOrderUserDetail(String id){
        // Used on its own and after confirm or cancel succeeds; on failure the view gets
        // onOrderDetailFail and the message.
        orderModel.getOrderDetail(id, new OrderModel.OrderDetailCallBack() {
            @Override
            public void onComplete(BaseVO<MyOrderDetilVO> getOrderUserDetailBean) {
                if(getOrderUserDetailBean.getCode() == 200) {
                    getView().onOrderDetailSuc(getOrderUserDetailBean.getData());
                } else if (getOrderUserDetailBean.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(getOrderUserDetailBean.getMsg());
                }
            }
            @Override
            public void onError(String message) {
                getView().onOrderDetailFail();
                getView().showMessage(message);
            }
        });
    }
}
