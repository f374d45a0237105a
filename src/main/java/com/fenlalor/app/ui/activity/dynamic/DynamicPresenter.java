/*
 * Connects DynamicActivity to its models. loadDynamics asks DynamicModel for a page of dynamics
 * and routes the reply by response code and page number to the view's first-page or load-more
 * methods. loadUserBehaviorState fetches a behavior state through CommonModel. The constructor
 * builds both models from the same activity.
 */
package com.fenlalor.app.ui.activity.dynamic;

import androidx.annotation.Nullable;

import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.model.CommonModel;
import com.fenlalor.app.model.CommonModelImp;
import com.fenlalor.bean.UserBehaviorStateVO;

import io.swagger.client.CommunityObjectVo;
import io.swagger.client.base.BaseVO;

import java.util.List;

import contract.DynamicView;

public class DynamicPresenter extends BasePresenter<DynamicView> {

    /**
     * Both models are public and final, and the constructor assigns them once.
     */
    public final DynamicModel dynamicModel;
    public final CommonModel commonModel;

    public DynamicPresenter(DynamicActivity view) {
        super(view);
        dynamicModel = new DynamicModelImp(view);
        commonModel = new CommonModelImp(view);
    }

    //通过userId获取的用户的动态，userId为空时获取自己的动态
    public void loadDynamics(int page, int size, String userId) {
        dynamicModel.loadUserDynamics(userId, page, size, new DynamicModel.CommunityListCallback() {
            @Override
            public void onComplete(BaseVO<List<CommunityObjectVo>> baseVO) {
                // Code 200 goes to the view by page, and 401 calls show401. Any other code falls
                // into this callback's own onError, so a server error on page 3 ends in
                // onMoreListFail and the message is dropped.
                if (baseVO.getCode() == 200) {
                    if (page == 1) {
                        getView().onFirstListSuccess(baseVO.getData());
                    } else {
                        getView().onMoreListSuccess(baseVO.getData());
                    }
                } else if (baseVO.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(baseVO.getMsg());
                }
            }

            // Transport errors forwarded by the model and rejected codes both arrive here. msg is
            // never shown; only the page number picks which fail method runs.
            @Override
            public void onError(String msg) {
                if (page == 1) { //第一页异常
                    getView().onFirstListFail();
                } else {
                    getView().onMoreListFail();
                }
            }
        });
    }

    public void loadUserBehaviorState() {
        commonModel.getUserBehaviorStateDynamic(new CommonModel.GetUserBehaviorStateDynamicCallBack() {
            @Override
            public void onComplete(@Nullable BaseVO<UserBehaviorStateVO> vo) {
                // The code split matches loadDynamics: 200 hands the state to the view and 401
                // calls show401. Other codes reach onError, which only hides loading.
                if (vo.getCode() == 200) {
                    getView().onUserBehaviorState(vo.getData());
                } else if (vo.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(vo.getMsg());
                }
            }

            @Override
            public void onError(@Nullable String msg) {
                // Failures show nothing to the user; only the loading indicator is cleared.
                getView().hideLoading();
            }
        });
    }
}
