/*
 * Loads a user's dynamics over the network. Each method gets an Observable from an HttpUtils
 * service, wraps the caller's callback in an RxRequestCallBack and subscribes through BaseModule.
 * Replies are forwarded unchanged, so the caller has to check the code inside the BaseVO.
 * loadUserDynamics uses Api3 and yields CommunityObjectVo items, while the other two loaders use
 * Api and yield DynamicVO items.
 */
package com.fenlalor.app.ui.activity.dynamic;

import app.rx.schedule.StringUtils;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.community.api3.Api3;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.CommunityObjectVo;
import io.swagger.client.DynamicVO;
import io.swagger.client.base.BaseVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
public class DynamicModelImp extends BaseModule implements DynamicModel {

    public DynamicModelImp(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void loadUserDynamics(String userId,int page,int size, final CommunityListCallback callback) {

        // The query goes out as a string map. otherUserId is left out when userId is null or
        // empty, so userId null, page 2, size 10 sends just {page=2, size=10}.
        Map<String, String> map = new HashMap<>();
        if (StringUtils.isNotEmpty(userId)) {
            map.put("otherUserId", userId);
        }
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));


        Observable<BaseVO<List<CommunityObjectVo>>> observable2 =
                HttpUtils.getInstance().getService(Api3.class)
                        .getUserDynamic(map);

        // The forwarder is built once so that either subscribe path below can take the same
        // instance.
        RxRequestCallBack<BaseVO<List<CommunityObjectVo>>> requestCallBack = new RxRequestCallBack<BaseVO<List<CommunityObjectVo>>>(mActivity) {
            @Override
            public void OnError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onSuccess(BaseVO<List<CommunityObjectVo>> baseVO) {
                callback.onComplete(baseVO);
            }
        };
        // A model created with a null activity subscribes through addFragSubscribe; any other
        // model goes through addActSubscribe.
        if (mActivity == null) {
            addFragSubscribe(observable2, requestCallBack);
        } else {
            addActSubscribe(observable2, requestCallBack);
        }

    }

    /**
     * This method is not declared in DynamicModel, so callers need a DynamicModelImp reference.
     * userId, page and size go to getUserDynamicForOther as separate arguments, and it subscribes
     * through addActSubscribe whatever mActivity holds.
     */
    public void loadOtherUserDynamics(String userId, int page, int size, final DynamicListCallback callback) {

        Observable<BaseVO<List<DynamicVO>>> observable2 =
                HttpUtils.getInstance().getService(Api.class)
                        .getUserDynamicForOther(userId, page, size);

        addActSubscribe(observable2, new RxRequestCallBack<BaseVO<List<DynamicVO>>>(mActivity) {
            @Override
            public void OnError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onSuccess(BaseVO<List<DynamicVO>> baseVO) {
                callback.onComplete(baseVO);
            }
        });

    }


    /** The signed-in user's own dynamics (PersonalPagePersent.getList). */
    public void getDyamic(int page, int size, final DynamicListCallback callback) {
        // No user id is sent here; both outcomes of the self-list request pass straight to the
        // callback.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getDyamicListUserSelf(page, size),
                new RxRequestCallBack<BaseVO<List<DynamicVO>>>(mActivity) {
            @Override
            public void OnError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onSuccess(BaseVO<List<DynamicVO>> baseVO) {
                callback.onComplete(baseVO);
            }
        });
    }
}
