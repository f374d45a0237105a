/*
 * Requests community tag lists and tag searches through the Api3 service and hands each response
 * to a callback supplied by the caller. Each method builds the observable and wraps the callback
 * in a nested subscriber that forwards either success or the error text. It then subscribes
 * through BaseModule, using the fragment or the activity path.
 */
package community3

import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.api3.Api3
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.CommunityTagVO
import io.swagger.client.SearchTagVo
import io.swagger.client.base.BaseVO

class CommunityTagModule : BaseModule {
    constructor(activity: BaseActivity<*, *>) : super(activity)
    constructor(activity: BaseFragment<*, *>) : super(activity)
    //社区列表话题接口
    fun getCommunityTags(pageNo:Int,pageSize:Int,groupId:Int?,tagCatIds:String?,callBack:CommunityTagCallback){
        val domainService=HttpUtils.getInstance().getService(Api3::class.java)
        val observable=domainService.getCommunityTagList(pageNo,pageSize,groupId,tagCatIds)
        // groupId and tagCatIds are nullable and are passed to the request unchanged.
        val subscription=CommunityTagListSubscriber(callBack)
        // With no mActivity the subscription goes through the fragment path; otherwise it goes
        // through the activity path.
        if(mActivity==null){
            addFragSubscribe(observable, subscription)
        }else{
            addActSubscribe(observable, subscription)
        }
    }
    //标签搜索接口
    fun searchTags(ketWord:String,groupId:Int,pageNo:Int,pageSize:Int,callBack:SearchTagCallback){
        val domainService=HttpUtils.getInstance().getService(Api3::class.java)
        val observable=domainService.getTagSearch(ketWord,groupId,pageNo,pageSize)
        val subscription=TagSearchSubscriber(callBack)
        if(mActivity==null){
            addFragSubscribe(observable, subscription)
        }else{
            addActSubscribe(observable, subscription)
        }
    }
    internal class CommunityTagListSubscriber(val callBack: CommunityTagCallback)
        : RxRequestCallBack<BaseVO<List<CommunityTagVO>>>() {

        override fun onSuccess(httpResult: BaseVO<List<CommunityTagVO>>) {
           callBack.onComplete(httpResult)
        }

        /**
         * OnError delivers a non-null String, which also fits the nullable parameter of
         * SearchTagCallback in the search subscriber.
         */
        override fun OnError(message: String) {
            callBack.onError(message)
        }

    }

    //搜索标签
    internal class TagSearchSubscriber (val callBack: SearchTagCallback)
        : RxRequestCallBack<BaseVO<SearchTagVo>>() {

        /**
         * Forwards the whole BaseVO wrapper, not just its data.
         */
        override fun onSuccess(httpResult: BaseVO<SearchTagVo>) {
          callBack.onComplete(httpResult)

        }

        override fun OnError(message: String) {
            callBack.onError(message)
        }
    }
}
