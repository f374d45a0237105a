/*
 * Implements the cart operations: clearing the cart, the two delete-by-SKU requests, loading the
 * cart and adding a SKU with a quantity. Each builds its Api request through the HttpUtils
 * singleton, uses addFragSubscribe when mActivity is null and addActSubscribe otherwise, and hands
 * OnError and onSuccess to the caller's onError and onComplete unchanged. Unlike
 * ActivityProductModelImp, every RxRequestCallBack here is constructed with a Context, taken from
 * the fragment through getContext() or from the activity itself.
 */
package com.fenlalor.app.model;

import androidx.annotation.NonNull;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.CartVO;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.base.BaseVO;

public class CartModelImp extends BaseModule implements CartModel {
    /**
     * Activity-hosted constructor; with mActivity set, every method uses addActSubscribe and
     * passes the activity as the RxRequestCallBack Context.
     */
    public CartModelImp(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void deleteCartDeleteAll(@NonNull CartClearAllCallBack callback) {
        // Whenever mActivity is null, the fragment branch calls mFragment.getContext(), so
        // mFragment must be set or this throws NullPointerException; a fragment that is not
        // attached returns a null Context, which is then passed to RxRequestCallBack.
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).deleteCartDeleteAll(),
                    new RxRequestCallBack<BaseVO<Object>>(mFragment.getContext()) {
                        @Override
                        public void OnError(String erroMsg) {
                            // Only the message is forwarded; callback is marked @NonNull but is
                            // not checked before use.
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> vo) {
                            // BaseVO<Object> carries no typed payload, so the caller can read only
                            // the wrapper's own fields.
                            callback.onComplete(vo);
                        }
                    });
        } else {
            // Same request as the fragment branch, but with the activity itself as the Context.
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).deleteCartDeleteAll(),
                    new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                        @Override
                        public void OnError(String erroMsg) {
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> vo) {
                            callback.onComplete(vo);
                        }
                    });
        }
    }

    @Override
    public void deleteCartDeleteSku(int skuId, @NonNull CartSubProductBack callback) {
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).deleteCartDeleteSku(skuId),
                    new RxRequestCallBack<BaseVO<Object>>(mFragment.getContext()) {
                        @Override
                        public void OnError(String erroMsg) {
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> vo) {
                            callback.onComplete(vo);
                        }
                    });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).deleteCartDeleteSku(skuId),
                    new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                        @Override
                        public void OnError(String erroMsg) {
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> vo) {
                            callback.onComplete(vo);
                        }
                    });
        }
    }

    @Override
    public void deleteCartDeleteSkuAll(int skuId, @NonNull CartDeleteCallBack callback) {
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).deleteCartDeleteSkuAll(skuId),
                    new RxRequestCallBack<BaseVO<Object>>(mFragment.getContext()) {
                        @Override
                        public void OnError(String erroMsg) {
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> vo) {
                            callback.onComplete(vo);
                        }
                    });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).deleteCartDeleteSkuAll(skuId),
                    new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                        @Override
                        public void OnError(String erroMsg) {
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> vo) {
                            callback.onComplete(vo);
                        }
                    });
        }
    }

    @Override
    public void getCartGetCart(@NonNull CartInfoCallBack callback) {
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getCartGetCart(),
                    new RxRequestCallBack<BaseVO<CartVO>>(mFragment.getContext()) {
                        @Override
                        public void OnError(String erroMsg) {
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<CartVO> vo) {
                            callback.onComplete(vo);
                        }
                    });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getCartGetCart(),
                    new RxRequestCallBack<BaseVO<CartVO>>(mActivity) {
                        @Override
                        public void OnError(String erroMsg) {
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<CartVO> vo) {
                            callback.onComplete(vo);
                        }
                    });
        }
    }

    @Override
    public void postCartAddCart(int skuId, int quantity, @NonNull CartAddCallBack callback) {
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).postCartAddCart(skuId, quantity),
                    new RxRequestCallBack<BaseVO<Object>>(mFragment.getContext()) {
                        @Override
                        public void OnError(String erroMsg) {
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> vo) {
                            callback.onComplete(vo);
                        }
                    });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).postCartAddCart(skuId, quantity),
                    new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                        @Override
                        public void OnError(String erroMsg) {
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> vo) {
                            callback.onComplete(vo);
                        }
                    });
        }
    }


    /**
     * Fragment-hosted constructor; the methods then depend on mActivity being null so that the
     * fragment branch and its getContext() call are used.
     */
    public CartModelImp(BaseFragment fragment) {
        super(fragment);
    }
}
