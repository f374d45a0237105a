/*
 * Loads one page of fans via getUserFansList on the Api service from HttpUtils and registers the
 * call with addActSubscribe. The adapter forwards the result or error to a FansListCallback.
 */
package app.follow2

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.fans.FansListActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.FollowUserVO
import io.swagger.client.base.BaseVO

class FansListModule(activity: FansListActivity) : BaseModule(activity) {

    fun loadUserFans(page: Int, pageSize: Int, callback: FansListCallback) {
        this.addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
            .getUserFansList(page, pageSize),
            FansListRequestCallBack(callback))
    }

    /**
     * Built with the no-argument RxRequestCallBack constructor; its non-null overrides pass values
     * straight through.
     */
    class FansListRequestCallBack(private val callback: FansListCallback) : RxRequestCallBack<BaseVO<List<FollowUserVO>>>() {
        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<List<FollowUserVO>>) {
            callback.onComplete(httpResult)
        }

    }
}
