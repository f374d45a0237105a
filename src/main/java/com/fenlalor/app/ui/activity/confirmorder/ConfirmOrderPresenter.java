/*
 * Backs the confirm-order screen. It requests partner details, dates, fields, time slots and
 * vouchers, creates the order, fetches an SMS code and requests Alipay or WeChat payment data,
 * passing each result to a PaymentView. Calls go to three models built from the same activity:
 * ConfirmOrderModel for order and payment, CommonModelImp for SMS and PartnerModelImpl for partner
 * details. In each handler a 200 code passes getData() to the view and 401 calls show401. In most
 * handlers any other code is sent to the handler's own onError with the server message, so the
 * view sees it the same way as a failed request.
 */
package com.fenlalor.app.ui.activity.confirmorder;

import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.model.CommonModel;
import com.fenlalor.app.model.CommonModelImp;
import com.fenlalor.app.ui.activity.training.PartnerInfoModel;
import com.fenlalor.app.ui.activity.training.PartnerModelImpl;
import com.fenlalor.bean.AlipayVO;
import com.fenlalor.bean.WxPayVOWxPayVO;

import app.order.pay.PaymentView;

import io.swagger.client.OrderVO;
import io.swagger.client.PartnerDateFieldVO;
import io.swagger.client.PartnerVO;
import io.swagger.client.VoucherVO;
import io.swagger.client.base.BaseVO;

import java.util.List;
import java.util.Map;

public class ConfirmOrderPresenter extends BasePresenter<PaymentView> {
    public final PartnerInfoModel partnerInfoModel;
    /**
     * Typed as the contract, so another implementation can be used by changing only the
     * constructor.
     */
    public final ConfirmOrderContract confirmOrderModel;
    public final CommonModel commonModel;

    public ConfirmOrderPresenter(ConfirmOrderActivity view) {
        super(view);
        confirmOrderModel = new ConfirmOrderModel(view);
        commonModel = new CommonModelImp(view);
        partnerInfoModel = new PartnerModelImpl(view);

    }

    /**
     * The dates come back as strings and are handed to the view without being parsed.
     */
    public void getPartnerDates(int partnerAppointmentId, int timeSlot) {
        confirmOrderModel.loadAvailableDates(partnerAppointmentId, timeSlot, new ConfirmOrderContract.TimeSlotCallback() {
            @Override
            public void onComplete(BaseVO<List<String>> entity) {
                if (entity.getCode() == 200) {
                    getView().showPhoneCodes(entity.getData());
                } else if (entity.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(entity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().showMessage(msg);
            }
        });
    }

    public void getPartnerFields(int partnerId) {
        confirmOrderModel.loadFields(partnerId, new ConfirmOrderContract.FieldListCallback() {
            @Override
            public void onComplete(BaseVO<List<PartnerDateFieldVO>> entity) {
                if (entity.getCode() == 200) {
                    getView().showPartnerDates(entity.getData());
                } else if (entity.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(entity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().showMessage(msg);
            }
        });
    }

    /**
     * fieldId is boxed and passed through unchanged, so a null reaches the model as is.
     */
    public void getPartnerTimes(int partnerId, String date, Integer fieldId) {
        confirmOrderModel.loadAvailableTimes(partnerId, date, fieldId, new ConfirmOrderContract.TimeSlotCallback() {
            @Override
            public void onComplete(BaseVO<List<String>> entity) {
                if (entity.getCode() == 200) {
                    getView().showCodeList(entity.getData());
                } else if (entity.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(entity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().showMessage(msg);
            }
        });
    }


    /**
     * Unlike the other lookups, a failure here also calls onUserInfoFail before the message.
     * Non-200, non-401 codes also reach it, because they go through onError.
     */
    public void getPartnerInfo(int partnerId) {
        partnerInfoModel.loadPartnerInfo(partnerId, new PartnerInfoModel.PartnerInfoCallback() {
            @Override
            public void onComplete(BaseVO<PartnerVO> entity) {
                if (entity.getCode() == 200) {
                    getView().showPartner(entity.getData());
                } else if (entity.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(entity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().onUserInfoFail();
                getView().showMessage(msg);
            }
        });
    }

    /**
     * The vouchers arrive as a map from string keys to voucher lists and are passed to
     * showVouchers whole. Failures call hideLoading before the message is shown.
     */
    public void getVouchers(String buyerId, int partnerId) {
        confirmOrderModel.loadVouchers(buyerId, partnerId, new ConfirmOrderContract.VoucherCallback() {
            @Override
            public void onComplete(BaseVO<Map<String, List<VoucherVO>>> entity) {
                if (entity.getCode() == 200) {
                    getView().showVouchers(entity.getData());
                } else if (entity.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(entity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().hideLoading();
                getView().showMessage(msg);
            }
        });
    }

    /**
     * On success the response map is passed whole to showPartnerInfo. On failure the message is
     * shown first and onOrderCreateFail is called after it.
     */
    public void createOrder(OrderVO vo) {
        confirmOrderModel.submitOrder(vo, new ConfirmOrderContract.OrderCallback() {
            @Override
            public void onComplete(BaseVO<Map<String, String>> entity) {
                if (entity.getCode() == 200) {
                    getView().showPartnerInfo(entity.getData());
                } else if (entity.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(entity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().showMessage(msg);
                getView().onOrderCreateFail();
            }
        });
    }

    /**
     * Same SMS flow as in BindingPhonePresenter: a code other than 200 or 401 calls onGetCodeFail
     * and showMessage directly rather than going through onError.
     */
    public void getCode(String phone) {
        commonModel.getCommonSms(phone, new CommonModel.GetCommonSmsCallBack() {
            @Override
            public void onCompete(BaseVO<Object> entity) {
                if (entity.getCode() == 200) {
                    getView().onGetCodeSuc();
                } else if (entity.getCode() == 401) {
                    getView().show401();
                } else {
                    getView().onGetCodeFail();
                    getView().showMessage(entity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().onGetCodeFail();
                getView().showMessage(msg);
            }
        });
    }

    /**
     * This handler reacts only to onAliComplete, so a result delivered to onWxComplete would be
     * ignored. Any failure shows the message and then calls onGetPayFail.
     */
    public void getPayForAli(String orderNo) {
        confirmOrderModel.payAlipay(orderNo, new ConfirmOrderContract.PayCallback() {
            @Override
            public void onAliComplete(BaseVO<AlipayVO> entity) {
                if (entity.getCode() == 200) {
                    getView().onGetPayAli(entity.getData());
                } else if (entity.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(entity.getMsg());
                }
            }

            @Override
            public void onWxComplete(BaseVO<WxPayVOWxPayVO> entity) {

            }

            @Override
            public void onError(String msg) {
                getView().showMessage(msg);
                getView().onGetPayFail();
            }
        });
    }

    /**
     * Mirrors getPayForAli: only onWxComplete acts here, and a failure shows the message and then
     * calls onGetPayFail.
     */
    public void getPayForWx(String orderNo) {
        confirmOrderModel.payWechat(orderNo, new ConfirmOrderContract.PayCallback() {
            @Override
            public void onAliComplete(BaseVO<AlipayVO> entity) {

            }

            @Override
            public void onWxComplete(BaseVO<WxPayVOWxPayVO> entity) {
                if (entity.getCode() == 200) {
                    getView().onGetPayWx(entity.getData());
                } else if (entity.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(entity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().showMessage(msg);
                getView().onGetPayFail();
            }
        });
    }
}
