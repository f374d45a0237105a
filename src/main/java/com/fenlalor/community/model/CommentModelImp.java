/*
 * Implements CommentModel by turning each call into an Observable from the Api3 service obtained
 * through HttpUtils, then subscribing with the caller's callback wrapped in an RxRequestCallBack.
 * Every method follows the same three steps. It builds the request, then adapts OnError and
 * onSuccess to the interface's onError and onComplete. Finally it picks the BaseModule
 * subscription helper according to whether the inherited mActivity is null. The two constructors
 * hand BaseModule either an activity or a fragment, and the branch treats a null mActivity as the
 * fragment case.
 */
package com.fenlalor.community.model;

import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.ReqCommentVo;
import com.fenlalor.community.api3.Api3;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.CommentPVo;
import io.swagger.client.CommunityCommentVO;
import io.swagger.client.base.BaseVO;

import io.reactivex.Observable;
public class CommentModelImp extends BaseModule implements CommentModel {


    /**
     * Activity variant; each method uses addActSubscribe whenever mActivity is non-null.
     */
    public CommentModelImp(BaseActivity mActivity) {
        super(mActivity);
    }

    /**
     * Fragment variant; each method routes through addFragSubscribe whenever mActivity is null.
     */
    public CommentModelImp(BaseFragment mFragment) {
        super(mFragment);
    }

    @Override
    public void getCommunityCommentList(String communityCode, int authorId, int pageSize, int pageNo, final CommunityCommentListCallBack callBack) {
        // The caller's communityCode, authorId, pageSize and pageNo are forwarded in that order,
        // followed by a fixed 10 that callers cannot change.
        Observable<BaseVO<CommentPVo>> observable = HttpUtils.getInstance().getService(Api3.class).getCommunityCommentList(communityCode,authorId,pageSize,pageNo,10);
        // Bridges the network layer's callback names to the interface's; the message and the data
        // pass through unchanged, with no filtering or conversion.
        RxRequestCallBack<BaseVO<CommentPVo>> rxRequestCallBack = new RxRequestCallBack<BaseVO<CommentPVo>>() {
            @Override
            public void OnError(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onSuccess(BaseVO<CommentPVo> data) {
                callBack.onComplete(data);
            }
        };
        // Chooses the subscription helper: a null mActivity takes the fragment-bound path,
        // otherwise the activity-bound path is used.
        if (mActivity == null) {
            addFragSubscribe(observable, rxRequestCallBack);
        } else {
            addActSubscribe(observable, rxRequestCallBack);
        }
    }

    @Override
    public void getCommentDetals(String commentCode, int authorId, int pageSize, final CommentDetalsCallBack callBack) {
        // Unlike the list call, no page number is sent, only the comment code, author id and page
        // size.
        Observable<BaseVO<CommunityCommentVO>> observable = HttpUtils.getInstance().getService(Api3.class).getCommentDetals(commentCode,authorId,pageSize);
        RxRequestCallBack<BaseVO<CommunityCommentVO>> rxRequestCallBack = new RxRequestCallBack<BaseVO<CommunityCommentVO>>() {
            @Override
            public void OnError(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onSuccess(BaseVO<CommunityCommentVO> data) {
                callBack.onComplete(data);
            }
        };
        // Same helper choice as the list call, keyed on mActivity being null.
        if (mActivity == null) {
            addFragSubscribe(observable, rxRequestCallBack);
        } else {
            addActSubscribe(observable, rxRequestCallBack);
        }
    }

    @Override
    public void postCommunityComment(ReqCommentVo vo, final CommentListCallBack callBack) {
        // The whole ReqCommentVo is handed to the service as given; nothing here checks or fills
        // its fields.
        Observable<BaseVO<Object>> observable = HttpUtils.getInstance().getService(Api3.class).postCommunityComment(vo);
        RxRequestCallBack<BaseVO<Object>> rxRequestCallBack = new RxRequestCallBack<BaseVO<Object>>() {
            @Override
            public void OnError(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onSuccess(BaseVO<Object> data) {
                // The result stays an untyped BaseVO<Object>, the same shape that like and delete
                // deliver.
                callBack.onComplete(data);
            }
        };
        if (mActivity == null) {
            addFragSubscribe(observable, rxRequestCallBack);
        } else {
            addActSubscribe(observable, rxRequestCallBack);
        }
    }

    @Override
    public void likeCommunityComment(String code, final CommentListCallBack callBack) {
        // Only the comment code is sent, so the server request is identified by that code alone.
        Observable<BaseVO<Object>> observable = HttpUtils.getInstance().getService(Api3.class).likeCommunityComment(code);
        RxRequestCallBack<BaseVO<Object>> rxRequestCallBack = new RxRequestCallBack<BaseVO<Object>>() {
            @Override
            public void OnError(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onSuccess(BaseVO<Object> data) {
                callBack.onComplete(data);
            }
        };
        if (mActivity == null) {
            addFragSubscribe(observable, rxRequestCallBack);
        } else {
            addActSubscribe(observable, rxRequestCallBack);
        }
    }

    @Override
    public void deleteCommunityComment(String code, final CommentListCallBack callBack) {
        // Deletion, like liking, sends just the code and reports through the shared
        // CommentListCallBack.
        Observable<BaseVO<Object>> observable = HttpUtils.getInstance().getService(Api3.class).deleteCommunityComment(code);
        RxRequestCallBack<BaseVO<Object>> rxRequestCallBack = new RxRequestCallBack<BaseVO<Object>>() {
            @Override
            public void OnError(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onSuccess(BaseVO<Object> data) {
                callBack.onComplete(data);
            }
        };
        // The fragment or activity helper is chosen here exactly as in the other four methods.
        if (mActivity == null) {
            addFragSubscribe(observable, rxRequestCallBack);
        } else {
            addActSubscribe(observable, rxRequestCallBack);
        }
    }



}
