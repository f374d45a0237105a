package selrovex

import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.api3.Api3
import com.fenlalor.community.ui.activity.consult.ConsultListActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.SelroVexDetailVO
import io.swagger.client.SelroVexVO
import io.swagger.client.base.BaseVO

/**
 * The constructor only accepts a ConsultListActivity, not any BaseActivity.
 */
class SelroVexModule(activity: ConsultListActivity) : BaseModule(activity) {

    /**
     * pageNum and pageSize are passed to getCommunityDetail unchanged, with no range check here.
     */
    fun loadCommunityDetail(specialId: String, pageNum: Int, pageSize: Int, callback: SelroVexDetailCallback) {
        val observable = HttpUtils.getInstance().getService(Api3::class.java).getCommunityDetail(specialId, pageNum, pageSize)
        addActSubscribe(observable, CommunityDetailSubscriber(callback))
    }

    fun loadSelroVexDetail(specialId: String, callback: SelroVexCallback) {
        val observable = HttpUtils.getInstance().getService(Api3::class.java).getSelroVexDetail(specialId)
        addActSubscribe(observable, SelroVexSubscriber(callback))
    }

    /**
     * Unlike the dynamicapi subscribers, no activity is given to RxRequestCallBack here.
     */
    internal class CommunityDetailSubscriber(private val callback: SelroVexDetailCallback) :
            RxRequestCallBack<BaseVO<SelroVexDetailVO>>() {

        override fun onSuccess(httpResult: BaseVO<SelroVexDetailVO>) {
            callback.onComplete(httpResult)
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }
    }

    /**
     * Forwards the non-null result unchanged.
     */
    internal class SelroVexSubscriber(private val callback: SelroVexCallback) :
            RxRequestCallBack<BaseVO<SelroVexVO>>() {

        override fun onSuccess(httpResult: BaseVO<SelroVexVO>) {
            callback.onComplete((httpResult))
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }
    }
}
