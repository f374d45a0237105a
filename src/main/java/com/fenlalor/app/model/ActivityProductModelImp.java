/*
 * Implements ActivityProductModel by building each request from the Api service obtained through
 * the HttpUtils singleton, registering it with BaseModule and relaying the result to the caller's
 * callback. Every method has the same shape: a null mActivity sends the request through
 * addFragSubscribe, otherwise through addActSubscribe, so the host given to the constructor
 * decides which subscribe method receives it. The anonymous RxRequestCallBack only renames the
 * events, OnError to onError and onSuccess to onComplete, and passes the message or the response
 * wrapper on unchanged. None of these RxRequestCallBack instances is given a Context.
 */
package com.fenlalor.app.model;

import androidx.annotation.Nullable;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.Activity6MjVO;
import com.fenlalor.bean.ActivityVO;
import com.fenlalor.bean.ProductAreaVO;
import com.fenlalor.bean.ProductChainBankVO;
import com.fenlalor.bean.ProductSkuVO;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.base.BaseVO;

import java.util.List;

public class ActivityProductModelImp extends BaseModule implements ActivityProductModel {
    /**
     * Activity-hosted constructor; the request methods take the addActSubscribe branch whenever
     * mActivity is non-null.
     */
    public ActivityProductModelImp(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void getActivityChinaBackChainBankInfo(int acitvityId, ChinaBackInfoCallBack callBack) {
        // Both branches build the same request and the same callback and differ only in the
        // subscribe method, so a change to one branch must be repeated in the other.
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class)
                    .getActivityChinaBackChainBankInfo(acitvityId), new RxRequestCallBack<BaseVO<ActivityVO>>() {
                @Override
                public void OnError(String erroMsg) {
                    // The message string is the only thing passed on; the callback is used without
                    // a null check, so a null callBack fails here rather than at the call site.
                    callBack.onError(erroMsg);
                }

                @Override
                public void onSuccess(BaseVO<ActivityVO> vo) {
                    // The wrapper reaches the caller without its fields being inspected, so an
                    // empty payload arrives through onComplete as well.
                    callBack.onComplete(vo);
                }
            });
        } else {
            // Same request and forwarding as the fragment branch, registered through the activity
            // subscribe method instead.
            addActSubscribe(HttpUtils.getInstance().getService(Api.class)
                    .getActivityChinaBackChainBankInfo(acitvityId), new RxRequestCallBack<BaseVO<ActivityVO>>() {
                @Override
                public void OnError(String erroMsg) {
                    callBack.onError(erroMsg);
                }

                @Override
                public void onSuccess(BaseVO<ActivityVO> vo) {
                    callBack.onComplete(vo);
                }
            });
        }
    }

    /**
     * latitude and longitude are nullable and are handed to the Api call unchanged, so passing
     * null for either leaves it to the Api method how the request is built.
     */
    @Override
    public void getActivityChinaBackGetProductAreaInfo(int areaId
            , @Nullable Double latitude
            , @Nullable Double longitude, ProductAreaCallBack callBack) {
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class)
                            .getActivityChinaBackGetProductAreaInfo(areaId,latitude,longitude),
                    new RxRequestCallBack<BaseVO<List<ProductAreaVO>>>() {
                        @Override
                        public void OnError(String erroMsg) {
                            callBack.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<List<ProductAreaVO>> vo) {
                            callBack.onComplete(vo);
                        }
                    });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class)
                            .getActivityChinaBackGetProductAreaInfo(areaId,latitude,longitude),
                    new RxRequestCallBack<BaseVO<List<ProductAreaVO>>>() {
                        @Override
                        public void OnError(String erroMsg) {
                            callBack.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<List<ProductAreaVO>> vo) {
                            callBack.onComplete(vo);
                        }
                    });
        }
    }

    @Override
    public void getActivityChinaBackGetProductList(int activityId,int pageNo,int pageSize, ProductListCallBack callBack) {
        // pageNo and pageSize go straight to the service without range checks; page 2 with size
        // 20, for example, is sent as exactly those two integers, and zero or negative values are
        // sent as given too.
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class)
                            .getActivityChinaBackGetProductList(activityId,pageNo,pageSize),
                    new RxRequestCallBack<BaseVO<List<ProductChainBankVO>>>() {
                        @Override
                        public void OnError(String erroMsg) {
                            callBack.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<List<ProductChainBankVO>> vo) {
                            callBack.onComplete(vo);
                        }
                    });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class)
                            .getActivityChinaBackGetProductList(activityId,pageNo,pageSize),
                    new RxRequestCallBack<BaseVO<List<ProductChainBankVO>>>() {
                        @Override
                        public void OnError(String erroMsg) {
                            callBack.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<List<ProductChainBankVO>> vo) {
                            callBack.onComplete(vo);
                        }
                    });
        }
    }

    @Override
    public void getActivityChinaBankFullReduce(ActivityChinaBankFullReduceCallBack callBack) {
        // Takes no parameters, so the only input is the host branch choice; the request is
        // identical in both branches.
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getActivityChinaBankFullReduce(), new RxRequestCallBack<BaseVO<List<Activity6MjVO>>>() {
                @Override
                public void OnError(String erroMsg) {
                    callBack.onError(erroMsg);
                }

                @Override
                public void onSuccess(BaseVO<List<Activity6MjVO>> vo) {
                    callBack.onComplete(vo);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getActivityChinaBankFullReduce(), new RxRequestCallBack<BaseVO<List<Activity6MjVO>>>() {
                @Override
                public void OnError(String erroMsg) {
                    callBack.onError(erroMsg);
                }

                @Override
                public void onSuccess(BaseVO<List<Activity6MjVO>> vo) {
                    callBack.onComplete(vo);
                }
            });
        }
    }

    @Override
    public void getActivityChinaBankSkuList(String spuId, ProductSkuListCallBack callBack) {
        // spuId is a String passed on unchanged, with no null or empty check before the request is
        // built.
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getActivityChinaBankSkuList(spuId), new RxRequestCallBack<BaseVO<List<ProductSkuVO>>>() {
                @Override
                public void OnError(String erroMsg) {
                    callBack.onError(erroMsg);
                }

                @Override
                public void onSuccess(BaseVO<List<ProductSkuVO>> vo) {
                    callBack.onComplete(vo);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getActivityChinaBankSkuList(spuId), new RxRequestCallBack<BaseVO<List<ProductSkuVO>>>() {
                @Override
                public void OnError(String erroMsg) {
                    callBack.onError(erroMsg);
                }

                @Override
                public void onSuccess(BaseVO<List<ProductSkuVO>> vo) {
                    callBack.onComplete(vo);
                }
            });
        }
    }


    /**
     * Fragment-hosted counterpart of the activity constructor; the request methods take the
     * addFragSubscribe branch whenever mActivity is null.
     */
    public ActivityProductModelImp(BaseFragment fragment) {
        super(fragment);
    }
}
