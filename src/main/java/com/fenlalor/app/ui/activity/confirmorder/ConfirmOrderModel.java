/*
 * Wraps the confirm-order network calls: available dates, times and fields, vouchers, order and
 * field-fee order submission, Alipay and WeChat payment requests, and payment cancellation. Each
 * method gets a Retrofit-style service from the HttpUtils singleton and subscribes to one request
 * through addActSubscribe or addFragSubscribe. It hands the RxRequestCallBack an anonymous
 * subclass that passes the error string to the caller's onError and the whole BaseVO response to
 * the matching completion method. Which subscription is used depends on which constructor built
 * the model, since the branching methods test the inherited mActivity for null.
 */
package com.fenlalor.app.ui.activity.confirmorder;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseDialogFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.AlipayVO;
import com.fenlalor.bean.FieldFeeConfirmVO;
import com.fenlalor.bean.WxPayVOWxPayVO;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.OrderVO;
import io.swagger.client.PartnerDateFieldVO;
import io.swagger.client.VoucherVO;
import io.swagger.client.base.BaseVO;

import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; the activity or dialog fragment given to the constructor decides how
 * each request's subscription is tied to a screen.
 */
public class ConfirmOrderModel extends BaseModule implements ConfirmOrderContract {


    /**
     * Use this constructor when the host is an activity; the methods with no null check pass
     * mActivity straight to addActSubscribe and RxRequestCallBack.
     */
    public ConfirmOrderModel(BaseActivity mActivity) {
        super(mActivity);
    }

    @Override
    public void loadAvailableDates(int venueId, int seasonMonth, TimeSlotCallback callback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderGetDates(venueId, seasonMonth), new RxRequestCallBack<BaseVO<List<String>>>(mActivity) {
            @Override
            public void OnError(String ex) {
                callback.onError(ex);
            }

            @Override
            public void onSuccess(BaseVO<List<String>> BaseVO) {
                callback.onComplete(BaseVO);
            }
        });
    }

    @Override
    public void submitOrder(OrderVO mOrderVO, OrderCallback callback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).postOrderOrderConfir(mOrderVO), new RxRequestCallBack<BaseVO<Map<String, String>>>(mActivity) {
            @Override
            public void OnError(String ex) {
                callback.onError(ex);
            }

            @Override
            public void onSuccess(BaseVO<Map<String, String>> BaseVO) {
                callback.onComplete(BaseVO);
            }
        });
    }

    @Override
    public void loadAvailableTimes(int venueId, String bookDate, Integer fieldType, TimeSlotCallback callback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderGetTimes(venueId, bookDate, fieldType), new RxRequestCallBack<BaseVO<List<String>>>(mActivity) {
            @Override
            public void OnError(String ex) {
               callback.onError(ex);
            }

            @Override
            public void onSuccess(BaseVO<List<String>> BaseVO) {
              callback.onComplete(BaseVO);
            }
        });
    }

    @Override
    public void loadFields(int venueId, FieldListCallback callback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderGetFields(venueId), new RxRequestCallBack<BaseVO<List<PartnerDateFieldVO>>>(mActivity) {
            @Override
            public void OnError(String ex) {
              callback.onError(ex);
            }

            @Override
            public void onSuccess(BaseVO<List<PartnerDateFieldVO>> BaseVO) {
                callback.onComplete(BaseVO);
            }
        });
    }

    // Subscribes through the activity when one is set, otherwise through the dialog fragment
    public void submitFieldFeeOrder(FieldFeeConfirmVO vo, OrderCallback callback) {
        if (mActivity == null) {
            // In the fragment branch RxRequestCallBack is built with no argument, while the
            // activity branch below passes mActivity to it.
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).createFieldFeeOrder(vo), new RxRequestCallBack<BaseVO<Map<String, String>>>() {
                @Override
                public void OnError(String ex) {
                    callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<Map<String, String>> BaseVO) {
                    callback.onComplete(BaseVO);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).createFieldFeeOrder(vo), new RxRequestCallBack<BaseVO<Map<String, String>>>(mActivity) {
                @Override
                public void OnError(String ex) {
                    callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<Map<String, String>> BaseVO) {
                    callback.onComplete(BaseVO);
                }
            });
        }
    }


    /**
     * Same as payAlipay except that extra is sent as the second argument to getPayForAli, so a
     * different overload of that call is used; the AlipayVO result goes to onAliComplete.
     */
    public void payAlipayWithExtra(String orderNum, String extra, PayCallback callback) {
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getPayForAli(orderNum, extra), new RxRequestCallBack<BaseVO<AlipayVO>>() {
                @Override
                public void OnError(String ex) {
                  callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<AlipayVO> BaseVO) {
                    callback.onAliComplete(BaseVO);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPayForAli(orderNum, extra), new RxRequestCallBack<BaseVO<AlipayVO>>(mActivity) {
                @Override
                public void OnError(String ex) {
                  callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<AlipayVO> BaseVO) {
                    callback.onAliComplete(BaseVO);
                }
            });
        }
    }

    /**
     * WeChat counterpart of payAlipayWithExtra: orderNum and extra go to getPayForWx, and the
     * WxPayVOWxPayVO result goes to onWxComplete rather than onAliComplete.
     */
    public void payWechatWithExtra(String orderNum, String extra, PayCallback callback) {
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getPayForWx(orderNum, extra), new RxRequestCallBack<BaseVO<WxPayVOWxPayVO>>() {
                @Override
                public void OnError(String ex) {
                 callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<WxPayVOWxPayVO> BaseVO) {
                   callback.onWxComplete(BaseVO);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPayForWx(orderNum, extra), new RxRequestCallBack<BaseVO<WxPayVOWxPayVO>>(mActivity) {
                @Override
                public void OnError(String ex) {
                    callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<WxPayVOWxPayVO> BaseVO) {
                    callback.onWxComplete(BaseVO);
                }
            });
        }
    }

    /**
     * Cancels through activiteOrderCanclePay, which differs from the postCanclePay request used by
     * cancelPayment; both report through CancelCallback with an untyped Object body.
     */
    public void cancelActivityPayment(String orderNum, CancelCallback callback) {
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).activiteOrderCanclePay(orderNum), new RxRequestCallBack<BaseVO<Object>>() {
                @Override
                public void OnError(String ex) {
                  callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<Object> BaseVO) {
                    callback.onComplete(BaseVO);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).activiteOrderCanclePay(orderNum), new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                @Override
                public void OnError(String ex) {
                   callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<Object> BaseVO) {
                    callback.onComplete(BaseVO);
                }
            });
        }
    }

    @Override
    public void loadVouchers(String orderId, int discountType, VoucherCallback callback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getVoucherOrderPartnerSer(orderId, discountType), new RxRequestCallBack<BaseVO<Map<String, List<VoucherVO>>>>(mActivity) {
            @Override
            public void OnError(String ex) {
                callback.onError(ex);
            }

            @Override
            public void onSuccess(BaseVO<Map<String, List<VoucherVO>>> BaseVO) {
                callback.onComplete(BaseVO);
            }
        });
    }

    @Override
    public void payAlipay(String orderNum, PayCallback callback) {
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getPayForAli(orderNum), new RxRequestCallBack<BaseVO<AlipayVO>>() {
                @Override
                public void OnError(String ex) {
                     callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<AlipayVO> BaseVO) {
                   callback.onAliComplete(BaseVO);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPayForAli(orderNum), new RxRequestCallBack<BaseVO<AlipayVO>>(mActivity) {
                @Override
                public void OnError(String ex) {
                   callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<AlipayVO> BaseVO) {
                    callback.onAliComplete(BaseVO);
                }
            });
        }
    }

    @Override
    public void payWechat(String orderNum, PayCallback callback) {
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getPayForWx(orderNum), new RxRequestCallBack<BaseVO<WxPayVOWxPayVO>>() {
                @Override
                public void OnError(String ex) {
                   callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<WxPayVOWxPayVO> BaseVO) {
                    callback.onWxComplete(BaseVO);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPayForWx(orderNum), new RxRequestCallBack<BaseVO<WxPayVOWxPayVO>>(mActivity) {
                @Override
                public void OnError(String ex) {
                    callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<WxPayVOWxPayVO> BaseVO) {
                    callback.onWxComplete(BaseVO);
                }
            });
        }
    }

    @Override
    public void cancelPayment(String orderNum, CancelCallback callback) {
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).postCanclePay(orderNum), new RxRequestCallBack<BaseVO<Object>>() {
                @Override
                public void OnError(String ex) {
                    callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<Object> BaseVO) {
                    callback.onComplete(BaseVO);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).postCanclePay(orderNum), new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                @Override
                public void OnError(String ex) {
                    callback.onError(ex);
                }

                @Override
                public void onSuccess(BaseVO<Object> BaseVO) {
                    callback.onComplete(BaseVO);
                }
            });
        }
    }


    /**
     * Use this constructor when the host is a dialog fragment; only the methods that test
     * mActivity for null switch to addFragSubscribe.
     */
    public ConfirmOrderModel(BaseDialogFragment mFragment) {
        super(mFragment);
    }
}
