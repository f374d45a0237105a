/*
 * Implements the tag-list request by building a paged Api3 call and subscribing it through the
 * base module. The caller's listener is wrapped so that the RX success and error hooks forward to
 * onComplete and onError.
 */
package app.community.tag

import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.api3.Api3
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.CommunityObjectVo
import io.swagger.client.base.BaseVO

class CommunityTagModule : BaseModule, CommunityTagApi {

    constructor(view: BaseActivity<*, *>) : super(view)

    constructor(view: BaseFragment<*, *>) : super(view)

    /**
     * Adapter from RxRequestCallBack to the listener. It uses the no-argument base constructor,
     * unlike the context-taking callbacks in the payment module.
     */
    class TagListRequestCallback(private val callBack: CommunityTagApi.TagListCallback) :
        RxRequestCallBack<BaseVO<List<CommunityObjectVo>>>() {
        override fun OnError(error: String) {
            callBack.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<List<CommunityObjectVo>>) {
            callBack.onComplete(httpResult)
        }
    }

    override fun requestCommunityTagList(
        aid: String?,
        tagId: String,
        pageIndex: Int,
        pageSize: Int,
        type: Int,
        callBack: CommunityTagApi.TagListCallback
    ) {
        var observable = HttpUtils.getInstance().getService(Api3::class.java)
            .getCommunityTagInfoList(aid, tagId, pageIndex, pageSize, type)
        var tagListRequestCallback = TagListRequestCallback(callBack)
        // The module can be built from an activity or from a fragment. When no activity is held,
        // the fragment-scoped subscribe is used instead.
        if (mActivity == null) {
            addFragSubscribe(observable, tagListRequestCallback)
        } else {
            addActSubscribe(observable, tagListRequestCallback)

        }
    }
}
