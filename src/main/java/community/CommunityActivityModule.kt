/*
 * Loads one community activity by id and reports the result through a CommunityActivityCallback.
 * The request comes from the Api3 service and is registered with addActSubscribe, and the nested
 * class relays errors and the whole reply unchanged.
 */
package community

import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.api3.Api3
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.CommunityActivityVO
import io.swagger.client.base.BaseVO

class CommunityActivityModule(activity: BaseActivity<*, *>) : BaseModule(activity) {

    /**
     * The id goes straight into the request, with no checks on it here.
     */
    fun getCommunityActivity(id: String, callback: CommunityActivityCallback) {
        addActSubscribe(
                HttpUtils.getInstance().getService(Api3::class.java).getCommunityActivite(id),
                CommunityActivityRequestCallback(callback))

    }

    class CommunityActivityRequestCallback(private val callback: CommunityActivityCallback) : RxRequestCallBack<BaseVO<CommunityActivityVO>>() {
        override fun OnError(s: String) {
            callback.onError(s)
        }

        override fun onSuccess(vo: BaseVO<CommunityActivityVO>) {
            callback.onComplete(vo)
        }

    }
}
