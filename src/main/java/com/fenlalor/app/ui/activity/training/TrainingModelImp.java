/*
 * Fetches a partner's training-page data and sends like and share requests through the Api service
 * from HttpUtils, passing each reply or error string to the matching callback. The module can be
 * built from an activity or a fragment. Most lookups check the inherited mActivity: when it is set
 * they use addActSubscribe with RxRequestCallBack(mActivity), otherwise addFragSubscribe with
 * mFragment.getContext(). postDynamicLike and getPartnerInfoHomeShare skip that check and always
 * use the activity path. No method changes the data it forwards.
 */
package com.fenlalor.app.ui.activity.training;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.ShareVO;
import com.fenlalor.app.ui.activity.dynamic.DynamicModel;
import com.fenlalor.app.ui.activity.evaluate.EvaluateModel;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.DynamicVO;
import io.swagger.client.PartnerEvaluateVO;
import io.swagger.client.PartnerServiceVO;
import io.swagger.client.PartnerVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public class TrainingModelImp extends BaseModule implements TrainingModel {
    public TrainingModelImp(BaseActivity act) {
        super(act);
    }
    public TrainingModelImp(BaseFragment frag) {
        super(frag);
    }

    /**
     * Loads one page of another user's dynamics. The result goes to onComplete and any error
     * string goes to onError.
     */
    @Override
    public void getDyamic(int userid, int page, int size, DynamicModel.DynamicListCallback callBack) {
        // The activity branch is chosen whenever mActivity is non-null. The fragment branch reads
        // mFragment.getContext(), so it needs mFragment to be set.
        if(mActivity != null){
            // getDynamicListUserOther takes page and size before the user id, so the arguments are
            // reordered here. For example, getDyamic(7, 1, 20, cb) requests
            // getDynamicListUserOther(1, 20, 7).
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getDynamicListUserOther(page,size,userid),new RxRequestCallBack<BaseVO<List<DynamicVO>>>(mActivity) {
                @Override
                public void onSuccess(BaseVO<List<DynamicVO>> result) {
                    callBack.onComplete(result);
                }

                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        }else{
            // This is the same request as the activity branch, but it is subscribed through the
            // fragment and its callback is given the fragment's context.
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getDynamicListUserOther(page,size,userid),new RxRequestCallBack<BaseVO<List<DynamicVO>>>(mFragment.getContext()) {
                @Override
                public void onSuccess(BaseVO<List<DynamicVO>> result) {
                    callBack.onComplete(result);
                }

                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        }

    }

    /**
     * Loads the PartnerVO profile for pid. It uses the same activity-or-fragment split as
     * getDyamic.
     */
    @Override
    public void getUserInfoo(int pid, PartnerCallBack callBack) {
        if(mActivity != null){
            // pid goes straight to getPartnerPartnerInfo. The callback gets mActivity as its
            // context here and the fragment's context in the other branch.
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerPartnerInfo(pid),new RxRequestCallBack<BaseVO<PartnerVO>>(mActivity) {
                @Override
                public void onSuccess(BaseVO<PartnerVO> result) {
                    callBack.onComplete(result);
                }
                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        }else{
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerPartnerInfo(pid),new RxRequestCallBack<BaseVO<PartnerVO>>(mFragment.getContext()) {
                @Override
                public void onSuccess(BaseVO<PartnerVO> result) {
                    callBack.onComplete(result);
                }

                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        }
    }

    /**
     * Loads the list of selectable services for partner pid and passes the BaseVO list to
     * ServiceListCallBack.
     */
    @Override
    public void getPartnerServiceSelect(int pid, ServiceListCallBack callBack) {
        // As in the other lookups, a null mActivity means the fragment path is used, which reads
        // mFragment.getContext().
        if(mActivity != null){
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerServiceSelect(pid),new RxRequestCallBack<BaseVO<List<PartnerServiceVO>>>(mActivity) {
                @Override
                public void onSuccess(BaseVO<List<PartnerServiceVO>> result) {
                    callBack.onComplete(result);
                }

                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        }else{
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerServiceSelect(pid),new RxRequestCallBack<BaseVO<List<PartnerServiceVO>>>(mFragment.getContext()) {
                @Override
                public void onSuccess(BaseVO<List<PartnerServiceVO>> result) {
                    callBack.onComplete(result);
                }

                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        }
    }

    /**
     * Likes the dynamic with the given id. The int is sent as text, for example 42 becomes "42"
     * for postDynamicLike.
     */
    @Override
    public void postDynamicLike(int id, TrainingModel.LikeDynamicCallBack callback) {
        // This request goes through addActSubscribe alone, without the activity-or-fragment
        // branch, and its RxRequestCallBack is built with no context.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).postDynamicLike(String.valueOf(id)),new RxRequestCallBack<BaseVO<Object>>() {
            @Override
            public void onSuccess(BaseVO<Object> result) {
                callback.onComplete(result);
            }

            @Override
            protected void OnError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Fetches the share payload for userId and passes the BaseVO<ShareVO> to the trainingdynamic
     * ShareCallBack.
     */
    @Override
    public void getPartnerInfoHomeShare(int userId, com.fenlalor.app.ui.activity.trainingdynamic.DynamicModel.ShareCallBack callBack) {
        // Like postDynamicLike, this always goes through addActSubscribe and builds
        // RxRequestCallBack without a context.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerInfoHomeShare(userId),new RxRequestCallBack<BaseVO<ShareVO>>() {
            @Override
            public void onSuccess(BaseVO<ShareVO> result) {
                callBack.onComplete(result);
            }

            @Override
            protected void OnError(String error) {
                callBack.onError(error);
            }
        });
    }

    /**
     * Implements EvaluateModel. It loads one page of evaluations for partner id, with id, sort,
     * page and size passed to the Api in the same order they were received.
     */
    @Override
    public void getPartnerEvaluate(int id, int sort, int page, int size, EvaluateModel.PartnerEvaluateCallBack callBack) {
        // A non-null mActivity picks the activity subscription with mActivity as the callback
        // context. Otherwise the fragment path is used.
        if(mActivity != null) {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerEvaluate(id, sort, page, size), new RxRequestCallBack<BaseVO<List<PartnerEvaluateVO>>>(mActivity) {
                @Override
                public void onSuccess(BaseVO<List<PartnerEvaluateVO>> result) {
                    callBack.onComplete(result);
                }

                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        }else {
            // The fragment path sends the identical request, and its callback is given
            // mFragment.getContext().
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerEvaluate(id,sort,page,size),new RxRequestCallBack<BaseVO<List<PartnerEvaluateVO>>>(mFragment.getContext()) {
                @Override
                public void onSuccess(BaseVO<List<PartnerEvaluateVO>> result) {
                    callBack.onComplete(result);
                }

                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        }
    }
}
