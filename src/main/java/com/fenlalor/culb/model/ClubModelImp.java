/*
 * Implements ClubModel on top of the Api3 service obtained from HttpUtils. Every method follows
 * one pattern: it builds the request Observable, then wraps the caller's callback in an
 * RxRequestCallBack that forwards OnError to onError and onSuccess to onComplete unchanged. It
 * then subscribes through a BaseModule helper: addFragSubscribe when mActivity is null,
 * addActSubscribe otherwise. Payloads are passed on whole, without unwrapping or checking.
 */
package com.fenlalor.culb.model;

import androidx.annotation.Nullable;

import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.community.api3.Api3;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.ActiviteType;
import io.swagger.client.ActivitefeeType;
import io.swagger.client.CommunityActivityVO;
import io.swagger.client.SearchActiviteObjectVo;
import io.swagger.client.UserBaseVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

import io.reactivex.Observable;
public class ClubModelImp extends BaseModule implements ClubModel {

    /**
     * Activity-backed model; requests go through addActSubscribe whenever mActivity is non-null.
     */
    public ClubModelImp(BaseActivity activity) {
        super(activity);
    }

    /**
     * Fragment-backed model; requests use addFragSubscribe when mActivity is null.
     */
    public ClubModelImp(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void getCommunityregion(ActiviteRegionCallBack callBack) {
        // Each call builds a fresh request; nothing is cached between calls.
        Observable rxObserable = HttpUtils.getInstance().getService(Api3.class).getCommunityregion();
        RxRequestCallBack<BaseVO<List<String>>> rxResponseCallBack=new RxRequestCallBack<BaseVO<List<String>>>() {
            @Override
            public void OnError(String e) {
                // callBack is captured here and invoked only when the request finishes, so a null
                // callBack throws then rather than at the call.
                callBack.onError(e);
            }
            @Override
            public void onSuccess(BaseVO<List<String>> baseVO) {
                // The whole BaseVO is forwarded, so checking its status and contents falls to the
                // caller.
                callBack.onComplete(baseVO);
            }
        };
        // mActivity is read on every call, so the owner set at construction decides the route for
        // every request from this instance. A null value selects the fragment helper.
        if (mActivity == null)
            addFragSubscribe(rxObserable, rxResponseCallBack);
        else
            addActSubscribe(rxObserable, rxResponseCallBack);
    }

    @Override
    public void getCommunityActiviteType(ActiviteTypeCallBack callBack) {
        // Same pattern as the region request, returning the list of activity types.
        Observable rxObserable = HttpUtils.getInstance().getService(Api3.class).getCommunityActiviteType();
        RxRequestCallBack<BaseVO<List<ActiviteType>>> rxResponseCallBack=new RxRequestCallBack<BaseVO<List<ActiviteType>>>() {
            @Override
            public void OnError(String e) {
                callBack.onError(e);
            }
            @Override
            public void onSuccess(BaseVO<List<ActiviteType>> baseVO) {
                callBack.onComplete(baseVO);
            }
        };
        if (mActivity == null)
            addFragSubscribe(rxObserable, rxResponseCallBack);
        else
            addActSubscribe(rxObserable, rxResponseCallBack);
    }

    @Override
    public void getCommunityActivitefeeType(ActiviteFeeTypeCallBack callBack) {
        // Fee-type request; results and errors are forwarded exactly as in the methods above.
        Observable rxObserable = HttpUtils.getInstance().getService(Api3.class).getCommunityActivitefeeType();
        RxRequestCallBack<BaseVO<List<ActivitefeeType>>> rxResponseCallBack=new RxRequestCallBack<BaseVO<List<ActivitefeeType>>>() {
            @Override
            public void OnError(String e) {
                callBack.onError(e);
            }
            @Override
            public void onSuccess(BaseVO<List<ActivitefeeType>> baseVO) {
                callBack.onComplete(baseVO);
            }
        };
        if (mActivity == null)
            addFragSubscribe(rxObserable, rxResponseCallBack);
        else
            addActSubscribe(rxObserable, rxResponseCallBack);
    }

    @Override
    public void getCommunityActviteList(@Nullable String activitytype, @Nullable String region, @Nullable String status, @Nullable String content, int pageNumber, int pageSize, ActiviteListCallBack callBack) {
        // Filters and paging go to the service unchanged, nulls included. For example, pageNumber
        // 2 and pageSize 10 are sent exactly as given, with no local range check.
        Observable rxObserable = HttpUtils.getInstance().getService(Api3.class).getCommunityActviteList(activitytype,region,status,content,pageNumber,pageSize);
        RxRequestCallBack<BaseVO<List<CommunityActivityVO>>> rxResponseCallBack=new RxRequestCallBack<BaseVO<List<CommunityActivityVO>>>() {
            @Override
            public void OnError(String e) {
                // Only a message string reaches the caller from this layer.
                callBack.onError(e);
            }
            @Override
            public void onSuccess(BaseVO<List<CommunityActivityVO>> baseVO) {
                callBack.onComplete(baseVO);
            }
        };
        if (mActivity == null)
            addFragSubscribe(rxObserable, rxResponseCallBack);
        else
            addActSubscribe(rxObserable, rxResponseCallBack);
    }

    @Override
    public void getCommunityActviteListMap( @Nullable String  activitytype, @Nullable String  region,  @Nullable String  status,  @Nullable String  content,  int pageNumber, int pageSize, ActiviteListMapCallBack callBack) {
        // Takes the same arguments as the list request but yields a single SearchActiviteObjectVo.
        Observable rxObserable = HttpUtils.getInstance().getService(Api3.class).getCommunityActviteListMap(activitytype,region,status,content,pageNumber,pageSize);
        RxRequestCallBack<BaseVO<SearchActiviteObjectVo>> rxResponseCallBack=new RxRequestCallBack<BaseVO<SearchActiviteObjectVo>>() {
            @Override
            public void OnError(String e) {
                callBack.onError(e);
            }
            @Override
            public void onSuccess(BaseVO<SearchActiviteObjectVo> baseVO) {
                callBack.onComplete(baseVO);
            }
        };
        if (mActivity == null)
            addFragSubscribe(rxObserable, rxResponseCallBack);
        else
            addActSubscribe(rxObserable, rxResponseCallBack);
    }
    @Override
    public void getActiviteRegisterList(String activityId, int pageNumber, int pageSize,ActiviteRegisterListback callBack) {
        // Paged registrant list for one activityId; the id is passed on without validation.
        Observable rxObserable = HttpUtils.getInstance().getService(Api3.class).getActiviteRegisterList(activityId,pageNumber,pageSize);
        RxRequestCallBack<BaseVO<List<UserBaseVO>>> rxResponseCallBack=new RxRequestCallBack<BaseVO<List<UserBaseVO>>>() {
            @Override
            public void OnError(String e) {
                callBack.onError(e);
            }
            @Override
            public void onSuccess(BaseVO<List<UserBaseVO>> baseVO) {
                callBack.onComplete(baseVO);
            }
        };
        if (mActivity == null)
            addFragSubscribe(rxObserable, rxResponseCallBack);
        else
            addActSubscribe(rxObserable, rxResponseCallBack);
    }

    @Override
    public void getActiviteRegisterCount(String activityId,ActiviteRegisterCountback callBack) {
        // Returns only the registration count, as an Integer inside BaseVO.
        Observable rxObserable = HttpUtils.getInstance().getService(Api3.class).getActiviteRegisterCount(activityId);
        RxRequestCallBack<BaseVO<Integer>> rxResponseCallBack=new RxRequestCallBack<BaseVO<Integer>>() {
            @Override
            public void OnError(String e) {
                callBack.onError(e);
            }
            @Override
            public void onSuccess(BaseVO<Integer> baseVO) {
                callBack.onComplete(baseVO);
            }
        };
        if (mActivity == null)
            addFragSubscribe(rxObserable, rxResponseCallBack);
        else
            addActSubscribe(rxObserable, rxResponseCallBack);
    }

    @Override
    public void cancleActivite(String activityId, CancleCallback callBack) {
        // Cancellation for activityId; the untyped payload is forwarded as it arrives.
        Observable rxObserable = HttpUtils.getInstance().getService(Api3.class).cancleActivite(activityId);
        RxRequestCallBack<BaseVO<Object>> rxResponseCallBack=new RxRequestCallBack<BaseVO<Object>>() {
            @Override
            public void OnError(String e) {
                callBack.onError(e);
            }
            @Override
            public void onSuccess(BaseVO<Object> baseVO) {
                callBack.onComplete(baseVO);
            }
        };
        // As in every other method, delivery goes through the helper matching the model's owner.
        if (mActivity == null)
            addFragSubscribe(rxObserable, rxResponseCallBack);
        else
            addActSubscribe(rxObserable, rxResponseCallBack);
    }

    @Override
    public void getClubRegion(ActiviteRegionCallBack callBack) {
        // Calls a different endpoint from getCommunityregion but delivers through the same
        // callback type.
        Observable rxObserable = HttpUtils.getInstance().getService(Api3.class).getClubRegion();
        RxRequestCallBack<BaseVO<List<String>>> rxResponseCallBack=new RxRequestCallBack<BaseVO<List<String>>>() {
            @Override
            public void OnError(String e) {
                callBack.onError(e);
            }
            @Override
            public void onSuccess(BaseVO<List<String>> baseVO) {
                callBack.onComplete(baseVO);
            }
        };
        if (mActivity == null)
            addFragSubscribe(rxObserable, rxResponseCallBack);
        else
            addActSubscribe(rxObserable, rxResponseCallBack);
    }
}
