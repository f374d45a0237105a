/*
 * Fetches one community article's detail by id and reports it through a CommunityDetailCallback.
 * loadArticleDetail builds the request from the Api3 service and wraps the caller's callback in
 * CommunityDetailRequestCallback. It then hands both to addActSubscribe. The wrapper only forwards
 * success and error to the callback.
 */
package community2

import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.api3.Api3
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.CommunityVo
import io.swagger.client.base.BaseVO

class CommunityDetailModule(activity: EssayDetailsActivity) : BaseModule(activity) {

    fun loadArticleDetail(id: String, callBack: CommunityDetailCallback) {
        val mObservable = HttpUtils.getInstance().getService(Api3::class.java).getCommunityArticleDetail(id)
        val rxRequestCallBack = CommunityDetailRequestCallback(callBack)
        addActSubscribe(mObservable, rxRequestCallBack)
    }

    //数据请求回调
    class CommunityDetailRequestCallback(private val callBack: CommunityDetailCallback) : RxRequestCallBack<BaseVO<CommunityVo>>() {
        /**
         * The wrapper is a nested rather than inner class, so it keeps a reference to the callback
         * but none to the module.
         */
        override fun OnError(error: String) {
            callBack.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<CommunityVo>) {
            callBack.onComplete(httpResult)
        }
    }
}
