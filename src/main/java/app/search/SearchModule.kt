/*
 * Runs two user-list requests for a SearchActivity: recommended partners, and a paged keyword
 * search filtered by user type. Both hand a request from the Api service and an adapter to
 * addActSubscribe, and both adapters forward to a UserListCallback.
 */
package app.search

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.search.SearchActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class SearchModule : BaseModule {

    constructor(activity: SearchActivity) : super(activity)

    //加载推荐合作人用户
    fun loadPartnerRecommend(callback: UserListCallback) {
        // Takes no filters; its adapter receives mActivity as the RxRequestCallBack context.
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java)
                .getPartnerRecommend(), PartnerRecommendCallBack(callback, mActivity)
        )
    }

    //搜索用户
    fun searchUsers(keyword: String, userType: Int, page: Int, pageSize: Int, callback: UserListCallback) {
        // keyword, userType, page and pageSize go to getUserSeachUserType in that order; unlike
        // the recommend request, its adapter gets no context.
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java)
                .getUserSeachUserType(keyword, userType, page, pageSize), SearchUserCallBack(callback)
        )
    }

    private class PartnerRecommendCallBack(
        private val callback: UserListCallback,
        activity: android.content.Context
    ) : RxRequestCallBack<BaseVO<List<UserVO>>>(activity) {
        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<List<UserVO>>) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Uses RxRequestCallBack's no-argument constructor and asserts non-null on the error and the
     * result before forwarding.
     */
    private class SearchUserCallBack(private val callback: UserListCallback) :
        RxRequestCallBack<BaseVO<List<UserVO>>>() {
        override fun OnError(error: String?) {
            callback.onError(error!!)
        }

        override fun onSuccess(vo: BaseVO<List<UserVO>>?) {
            callback.onComplete(vo!!)
        }
    }
}
