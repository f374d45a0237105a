/*
 * Runs a paged community keyword search through the Api3 service from HttpUtils. It registers the
 * call with addFragSubscribe, because the module is built from a SearchCommunityFragment. The
 * adapter forwards the result or error to a CommunitySearchCallback.
 */
package app.community

import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.api3.Api3
import com.fenlalor.community.ui.fragment.search.community.SearchCommunityFragment
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.SearchCommunityObjectVo
import io.swagger.client.base.BaseVO

class CommunitySearchModule(fragment: SearchCommunityFragment) : BaseModule(fragment) {

    /**
     * keyWord, page and pageSize go to getSearchCommunityList unchanged, with no bounds checked
     * here.
     */
    fun searchCommunity(keyWord: String, page: Int, pageSize: Int,
                        callback: CommunitySearchCallback) {
        this.addFragSubscribe(HttpUtils.getInstance().getService(Api3::class.java)
            .getSearchCommunityList(keyWord, page, pageSize),
            CommunitySearchRequestCallBack(callback))
    }

    /**
     * Its overrides declare non-null parameters, so values pass straight through with no
     * assertion.
     */
    class CommunitySearchRequestCallBack(private val callback: CommunitySearchCallback) : RxRequestCallBack<BaseVO<SearchCommunityObjectVo>>() {
        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<SearchCommunityObjectVo>) {
            callback.onComplete(httpResult)
        }

    }
}
