/*
 * Implements both banner requests with one shared call. Each public method wraps its own callback
 * in a pair of lambdas and hands them to load, which fetches getBanner for the position.
 * BaseModule.addActSubscribe runs that request on the io scheduler and calls back on the main
 * thread.
 */
package banner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.BannerVO
import io.swagger.client.base.BaseVO

class BannerModelImp : BaseModule, BannerModel {
    /**
     * Built from an activity or a fragment, and BaseModule uses whichever one it got as the
     * lifecycle owner.
     */
    constructor(activity: FragmentActivity) : super(activity)
    constructor(fragment: Fragment) : super(fragment)

    override fun getBannerList(position: String, callBack: BannerModel.BannerCallBack) =
        load(position, { callBack.onComplete(it) }, { callBack.onError(it) })

    override fun loadBanners(position: String, callback: BannerModel.BannerCallback) =
        load(position, { callback.onComplete(it) }, { callback.onError(it) })

    private fun load(position: String, done: (BaseVO<List<BannerVO>>) -> Unit, fail: (String?) -> Unit) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getBanner(position),
            object : RxRequestCallBack<BaseVO<List<BannerVO>>>() {
                override fun onSuccess(data: BaseVO<List<BannerVO>>) = done(data)
                override fun OnError(error: String?) = fail(error)
            })
    }
}
