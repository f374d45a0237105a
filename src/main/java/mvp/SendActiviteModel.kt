package mvp

import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.CommunityActivityReqVO
import com.fenlalor.community.api3.Api3
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.base.BaseVO

/**
 * Posts a community activity, new or (with its id) edited; both outcomes reach the callback as received.
 */
class SendActiviteModel(activity: BaseActivity<*, *>) : BaseModule(activity) {
    fun postActivite(req: CommunityActivityReqVO, callback: SendActiviteCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api3::class.java).postCommunityActivity(req),
                object : RxRequestCallBack<BaseVO<String>>() {
                    override fun OnError(s: String) = callback.onError(s)
                    override fun onSuccess(vo: BaseVO<String>) = callback.onComplete(vo)
                })
    }
}
