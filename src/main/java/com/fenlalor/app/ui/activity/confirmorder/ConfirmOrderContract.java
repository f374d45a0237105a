/*
 * Lists the order-confirmation requests: available dates, times and fields for a partner, vouchers
 * for a buyer, order creation, Alipay or WeChat payment data for an order number, and payment
 * cancellation. Results come back wrapped in BaseVO through callback interfaces, one per kind of
 * request. Each callback also has an onError(String) for failures.
 */
package com.fenlalor.app.ui.activity.confirmorder;

import com.fenlalor.bean.AlipayVO;
import com.fenlalor.bean.WxPayVOWxPayVO;

import io.swagger.client.OrderVO;
import io.swagger.client.PartnerDateFieldVO;
import io.swagger.client.VoucherVO;
import io.swagger.client.base.BaseVO;

import java.util.List;
import java.util.Map;

/**
 * 确定订单页的模型接口，由 ConfirmOrderModel 实现。
 */
public interface ConfirmOrderContract {
    void loadAvailableDates(int partnerAppointmentId,
                     int itemId,
                     ConfirmOrderContract.TimeSlotCallback callBack);

    /**
     * id is a boxed Integer, so null can be passed; the date is passed as a string.
     */
    void loadAvailableTimes(int partnerId, String date, Integer id, ConfirmOrderContract.TimeSlotCallback callBack);

    void loadFields(int partnerId, ConfirmOrderContract.FieldListCallback callBack);

    void loadVouchers(String buyerId, int partnerId, ConfirmOrderContract.VoucherCallback callback);

    void payAlipay(String orderNumber, ConfirmOrderContract.PayCallback callBack);

    void payWechat(String orderNumber, ConfirmOrderContract.PayCallback callBack);

    void submitOrder(OrderVO vo, ConfirmOrderContract.OrderCallback callBack);

    void cancelPayment(String mobile, ConfirmOrderContract.CancelCallback callback);


    /**
     * Shared by loadAvailableDates and loadAvailableTimes, which both return plain string lists.
     */
    interface TimeSlotCallback {
        void onComplete(BaseVO<List<String>> entity);

        void onError(String msg);
    }

    interface FieldListCallback {
        void onComplete(BaseVO<List<PartnerDateFieldVO>> entity);

        void onError(String msg);
    }

    interface VoucherCallback {
        void onComplete(BaseVO<Map<String, List<VoucherVO>>> entity);

        void onError(String msg);
    }

    /**
     * One callback type serves both payment calls. An implementation fills in whichever of
     * onAliComplete or onWxComplete matches its request and can leave the other empty.
     */
    interface PayCallback{
        void onAliComplete(BaseVO<AlipayVO> entity);

        void onWxComplete(BaseVO<WxPayVOWxPayVO> entity);

        void onError(String msg);
    }

    interface OrderCallback{
        void onComplete(BaseVO<Map<String,String>> entity);

        void onError(String msg);
    }

    interface CancelCallback{
        void onComplete(BaseVO<Object> entity) ;

        void onError(String msg);
    }
}
