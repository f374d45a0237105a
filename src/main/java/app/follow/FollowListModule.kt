/*
 * Fetches one page of followed users and returns the response through a FollowListCallBack.
 * loadFollowUsers hands the request, together with a forwarding wrapper, to addActSubscribe.
 */
package app.follow

import com.fenlalor.app.api.Api
import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.attent.AttentListActivity
import com.fenlalor.net.HttpUtils
import io.swagger.client.FollowUserVO
import io.swagger.client.base.BaseVO
import com.fenlalor.net.utils.RxRequestCallBack

class FollowListModule(activity: AttentListActivity) : BaseModule(activity) {

    fun loadFollowUsers(page: Int, pageSize: Int, callBack: FollowListCallBack) {
        // page and pageSize are passed straight to getUserFollowUser without any checks here.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getUserFollowUser( page, pageSize),
                FollowListRequestCallBack(callBack,mActivity))
    }

    /**
     * Adapts RxRequestCallBack to FollowListCallBack: OnError forwards the error text and
     * onSuccess forwards the whole BaseVO without unwrapping the list.
     */
    class FollowListRequestCallBack(private val callBack: FollowListCallBack, activity: FragmentActivity?) : RxRequestCallBack<BaseVO<List<FollowUserVO>>>(activity) {
        override fun OnError(error: String) {
            callBack.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<List<FollowUserVO>>) {
            callBack.onComplete(httpResult)
        }
    }
}
