/*
 * Drives the coach page's requests through four models that share the activity they are built
 * with. Every response goes through ok(), which raises the 401 or message UI before the caller
 * picks the view method. Two callback factories route results by argument: dynamics(page)
 * separates the first page from later pages, and state(im) separates the IM check from the
 * dynamic-posting check.
 */
package com.fenlalor.app.ui.activity.training;

import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.model.CommonModel;
import com.fenlalor.app.model.CommonModelImp;
import com.fenlalor.app.model.FollowModel;
import com.fenlalor.app.model.FollowModelImp;
import com.fenlalor.app.ui.activity.dynamic.DynamicModel;
import com.fenlalor.app.ui.activity.dynamic.DynamicModelImp;
import com.fenlalor.app.ui.activity.evaluate.EvaluateModel;
import com.fenlalor.bean.ShareVO;
import com.fenlalor.bean.UserBehaviorStateVO;

import java.util.List;

import io.swagger.client.DynamicVO;
import io.swagger.client.PartnerEvaluateVO;
import io.swagger.client.PartnerServiceVO;
import io.swagger.client.PartnerVO;
import io.swagger.client.base.BaseVO;

/**
 * The older coach page's requests (NewPartnerPage1Activity): 200 goes to the view's success
 * callback, 401 to show401, anything else to its fail callback.
 */
public class TrainingPresonalPagerPresenter extends BasePresenter<TrainingPresonalPagerView> {

    private final TrainingModelImp model;
    private final DynamicModelImp dynamicModel;
    private final CommonModelImp commonModel;
    private final FollowModelImp followModel;

    public TrainingPresonalPagerPresenter(BaseActivity activity) {
        // The activity must implement TrainingPresonalPagerView, or this cast throws when the
        // presenter is built.
        super((TrainingPresonalPagerView) activity);
        model = new TrainingModelImp(activity);
        dynamicModel = new DynamicModelImp(activity);
        commonModel = new CommonModelImp(activity);
        followModel = new FollowModelImp(activity);
    }

    /**
     * Besides returning whether the code is 200, this shows the failure UI itself. A 401 calls
     * show401, and any other code shows vo.getMsg(). Callers then only choose their own fail
     * callback, so on a 401 the view sees both show401 and that callback.
     */
    private boolean ok(BaseVO<?> vo) {
        if (vo.getCode() == 200) return true;
        if (vo.getCode() == 401) getView().show401();
        else getView().showMessage(vo.getMsg());
        return false;
    }

    public void getUserInfoo(int pid) {
        model.getUserInfoo(pid, new TrainingModel.PartnerCallBack() {
            public void onComplete(BaseVO<PartnerVO> result) {
                if (ok(result)) getView().onUserInfoSuc(result.getData()); else getView().onUserInfoFail();
            }
            public void onError(String e) { getView().onUserInfoFail(); }
        });
    }

    public void getPartnerServiceSelect(int pid) {
        model.getPartnerServiceSelect(pid, new TrainingModel.ServiceListCallBack() {
            public void onComplete(BaseVO<List<PartnerServiceVO>> result) {
                if (ok(result)) getView().onGetPartnerServiceSuc(result.getData()); else getView().onGetPartnerServiceFail();
            }
            public void onError(String e) { getView().onGetPartnerServiceFail(); }
        });
    }

    /** First page of the coach's reviews, newest first (sort 0). */
    public void getPartnerEvaluate(int pid) {
        model.getPartnerEvaluate(pid, 0, 1, 10, new EvaluateModel.PartnerEvaluateCallBack() {
            public void onComplete(BaseVO<List<PartnerEvaluateVO>> result) {
                if (ok(result)) getView().onGetPartnerEvaluateSuc(result.getData()); else getView().onGetPartnerEvaluateFail();
            }
            public void onError(String e) { getView().onGetPartnerEvaluateFail(); }
        });
    }

    /**
     * Builds the callback for both dynamics sources, so the first page and later pages reach
     * different view methods. Example: page 2 with code 500 shows the message via ok(), then
     * onError calls onDynamicMoreListFail. Page 1 with code 200 calls onDynamicFristListSuc.
     */
    private DynamicModel.DynamicListCallback dynamics(int page) {
        return new DynamicModel.DynamicListCallback() {
            public void onComplete(BaseVO<List<DynamicVO>> result) {
                // Sends a bad code through the same onError path as a network failure, so the
                // page-based fail routing lives in one place.
                if (!ok(result)) onError(result.getMsg());
                else if (page == 1) getView().onDynamicFristListSuc(result.getData());
                else getView().onDynamicMoreListSuc(result.getData());
            }
            public void onError(String msg) {
                if (page == 1) getView().onDynamicFristListFail(); else getView().onDynamicMoreListFail();
            }
        };
    }

    /** Another coach's dynamics. */
    public void getDyamic(int pid, int page, int size) {
        model.getDyamic(pid, page, size, dynamics(page));
    }

    /** The signed-in coach's own dynamics (its page shows those under review too). */
    public void getMyDyamic(int pid, int page, int size) {
        // pid is not sent; dynamicModel's request takes only page and size.
        dynamicModel.getDyamic(page, size, dynamics(page));
    }

    /** The like endpoint toggles, so liking and unliking send the same request. */
    public void dynamicLike(int id, int position) {
        model.postDynamicLike(id, new TrainingModel.LikeDynamicCallBack() {
            // On a non-200 code, ok() has already shown the message and no like-specific view
            // method runs.
            public void onComplete(BaseVO<Object> result) { if (ok(result)) getView().onDynamicLikeSuc(position); }
            public void onError(String error) { getView().showMessage(error); }
        });
    }

    public void dynamicUnLike(int id, int position) {
        model.postDynamicLike(id, new TrainingModel.LikeDynamicCallBack() {
            public void onComplete(BaseVO<Object> result) { if (ok(result)) getView().onDynamicUnLikeSuc(position); }
            public void onError(String error) { getView().showMessage(error); }
        });
    }

    public void postUserFollowUser(int pid) {
        followModel.postUserFollowUser(pid, new FollowModel.PostUserFollowUser() {
            public void onComplete(BaseVO<Object> vo) { if (ok(vo)) getView().onFollowUser(); }
            public void onError(String s) { getView().showMessage(s); }
        });
    }

    public void deleteUserFollowUser(int pid) {
        followModel.deleteUserFollowUser(pid, new FollowModel.DeleteUserFollowUser() {
            public void onComplete(BaseVO<Object> vo) { if (ok(vo)) getView().onUnFollowUser(); }
            public void onError(String s) { getView().showMessage(s); }
        });
    }

    /**
     * im chooses the view methods: true for the IM check, false for the dynamic-posting check. A
     * bad code reaches the matching fail method through onError after ok() shows the failure UI.
     */
    private CommonModel.GetUserBehaviorStateDynamicCallBack state(boolean im) {
        return new CommonModel.GetUserBehaviorStateDynamicCallBack() {
            public void onComplete(BaseVO<UserBehaviorStateVO> vo) {
                if (!ok(vo)) onError(vo.getMsg());
                else if (im) getView().onUserBehaviorStateIMSuc(vo.getData());
                else getView().onUserBehaviorStateDynamicSuc(vo.getData());
            }
            public void onError(String message) {
                if (im) getView().onUserBehaviorStateIMFail(); else getView().onUserBehaviorStateDynamicFail();
            }
        };
    }

    public void getUserBehaviorStateDynamic() {
        commonModel.getUserBehaviorStateDynamic(state(false));
    }

    public void getUserBehaviorStateIm(int userId) {
        commonModel.getUserBehaviorStateIm(userId, state(true));
    }

    public void getPartnerInfoHomeShare(int pid) {
        // The callback type comes from the trainingdynamic package, hence the fully qualified
        // name. A network error here triggers no view call.
        model.getPartnerInfoHomeShare(pid, new com.fenlalor.app.ui.activity.trainingdynamic.DynamicModel.ShareCallBack() {
            public void onComplete(BaseVO<ShareVO> data) { if (ok(data)) getView().onShareCallBack(data.getData()); }
            public void onError(String error) { }
        });
    }
}
