/*
 * Loads a special's posts and a special's own detail from Api3. Each method builds its observable
 * and passes it to addActSubscribe with a named subscriber class. That subscriber hands the BaseVO
 * or error text, untouched, to the matching callback interface.
 */
package special

import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.api3.Api3
import com.fenlalor.community.ui.activity.consult.ConsultListActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.SpecialDetailVO
import io.swagger.client.CommunitySpecialVO
import io.swagger.client.base.BaseVO

/**
 * The constructor only accepts a ConsultListActivity, not any BaseActivity.
 */
class SpecialModule(activity: ConsultListActivity) : BaseModule(activity) {

    /**
     * pageNum and pageSize are passed to getCommunityDetail unchanged, with no range check here.
     */
    fun loadCommunityDetail(specialId: String, pageNum: Int, pageSize: Int, callback: SpecialDetailCallback) {
        // specialId picks the special; the page arguments select which slice of its posts comes
        // back.
        val observable = HttpUtils.getInstance().getService(Api3::class.java).getCommunityDetail(specialId, pageNum, pageSize)
        // A new CommunityDetailSubscriber wraps this call's callback, so concurrent loads don't
        // share a callback.
        addActSubscribe(observable, CommunityDetailSubscriber(callback))
    }

    fun loadSpecialDetail(specialId: String, callback: SpecialCallback) {
        // Takes only the id, with no paging, unlike loadCommunityDetail.
        val observable = HttpUtils.getInstance().getService(Api3::class.java).getSpecialDetail(specialId)
        addActSubscribe(observable, SpecialSubscriber(callback))
    }

    /**
     * Unlike the dynamicapi subscribers, no activity is given to RxRequestCallBack here.
     */
    internal class CommunityDetailSubscriber(private val callback: SpecialDetailCallback) :
            RxRequestCallBack<BaseVO<SpecialDetailVO>>() {

        override fun onSuccess(httpResult: BaseVO<SpecialDetailVO>) {
            // The whole BaseVO is passed on, so the callback must check its code before using the
            // data.
            callback.onComplete(httpResult)
        }

        override fun OnError(error: String) {
            // Failure arrives only as text; no code or exception reaches the callback.
            callback.onError(error)
        }
    }

    /**
     * Forwards the non-null result unchanged.
     */
    internal class SpecialSubscriber(private val callback: SpecialCallback) :
            RxRequestCallBack<BaseVO<CommunitySpecialVO>>() {

        override fun onSuccess(httpResult: BaseVO<CommunitySpecialVO>) {
            callback.onComplete((httpResult))
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }
    }
}
