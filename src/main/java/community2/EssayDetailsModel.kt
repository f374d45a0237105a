/*
 * Fetches one community article's detail through the Api3 service. The request is registered with
 * BaseModule's addActSubscribe. RxRequestCallBack's success hook forwards to the callback's
 * onComplete and its error hook to onError.
 */
package community2

import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.api3.Api3
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.CommunityVo
import io.swagger.client.base.BaseVO

/**
 * Loads a community article's detail (dynamic/community/article/getDetail) for the essay screen.
 */
class EssayDetailsModel(activity: FragmentActivity) : BaseModule(activity) {

    fun loadArticleDetail(id: String, callback: EssayDetailsCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api3::class.java).getCommunityArticleDetail(id),
            object : RxRequestCallBack<BaseVO<CommunityVo>>() {
                // Passes on the whole BaseVO wrapper, not only its CommunityVo.
                override fun onSuccess(data: BaseVO<CommunityVo>) = callback.onComplete(data)
                // Only the error text reaches the caller.
                override fun OnError(error: String) = callback.onError(error)
            })
    }
}
