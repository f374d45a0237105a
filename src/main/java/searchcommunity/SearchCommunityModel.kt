/*
 * Holds the two requests of the community search screen, both built from a freshly fetched Api3
 * service. Each request is handed to addActSubscribe together with an RxRequestCallBack, created
 * without an activity, that passes the BaseVO on success and the error text on failure straight to
 * the caller's callback.
 */
package searchcommunity

import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.api3.Api3
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.CommunityHotSearchVO
import io.swagger.client.CommunityTagVO
import io.swagger.client.base.BaseVO

/**
 * Requests of the community search screen: topics matching the keyword (dynamic/community/tag/getList) and the
 * hot search words.
 */
class SearchCommunityModel(activity: FragmentActivity) : BaseModule(activity) {

    fun searchCommunity(page: Int, pageSize: Int, type: Int, keyword: String?, callback: SearchTagCallback) {
        // page, pageSize, type and keyword reach getCommunityTagList unchanged; a null keyword is
        // passed on as null.
        addActSubscribe(HttpUtils.getInstance().getService(Api3::class.java).getCommunityTagList(page, pageSize, type, keyword),
            object : RxRequestCallBack<BaseVO<List<CommunityTagVO>>>() {
                override fun onSuccess(data: BaseVO<List<CommunityTagVO>>) = callback.onComplete(data)
                // OnError, with a capital O, is the override name RxRequestCallBack declares; its
                // text goes to the callback's onError.
                override fun OnError(error: String) = callback.onError(error)
            })
    }

    fun hotSearch(callback: HotSearchCallback) {
        // Takes no arguments; the reply's list of hot words is forwarded whole, so the caller
        // reads it from the BaseVO.
        addActSubscribe(HttpUtils.getInstance().getService(Api3::class.java).getHotSearch(),
            object : RxRequestCallBack<BaseVO<List<CommunityHotSearchVO>>>() {
                override fun onSuccess(data: BaseVO<List<CommunityHotSearchVO>>) = callback.onComplete(data)
                override fun OnError(error: String) = callback.onError(error)
            })
    }
}
