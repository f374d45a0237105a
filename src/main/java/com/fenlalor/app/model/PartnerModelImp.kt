/*
 * Wraps three partner requests from the Api service so callers get results through PartnerModel
 * callbacks rather than handling the reactive stream. Each method builds an observable from the
 * shared HttpUtils instance and wraps the caller's onComplete and onError in an RxRequestCallBack.
 * It then hands both to the base class through one of two subscribe methods.
 */
package com.fenlalor.app.model

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.PageScreeningVO
import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO
import java.util.HashMap

class PartnerModelImp: BaseModule , PartnerModel{
    constructor(act: BaseActivity<*, *>) : super(act)
    constructor(frg: BaseFragment<*, *>) : super(frg)
    //获取小伙伴主页分类信息
    override fun getPartnerHomeSearch(
        categoryId: Int?,
        callback: PartnerModel.PartnerSearchCallBack
    ) {
        // categoryId may be null and is passed to the Api call unchanged.
        val observable =
            HttpUtils.getInstance().getService(Api::class.java).getPartnerHomeSearch(categoryId)
        val subscriber: RxRequestCallBack<BaseVO<List<PageScreeningVO>>> =
            object : RxRequestCallBack<BaseVO<List<PageScreeningVO>>>() {
                override fun onSuccess(result: BaseVO<List<PageScreeningVO>>?) {
                    // The !! throws NullPointerException on a null result, so onComplete is only
                    // reached with a non-null BaseVO.
                    callback.onComplete(result!!)
                }

                // OnError is the RxRequestCallBack hook overridden here, and s!! likewise keeps
                // null from reaching onError.
                override fun OnError(s: String?) {
                    callback.onError(s!!)
                }
            }
        // A non-null mActivity selects addActSubscribe; otherwise addFragSubscribe is used, so the
        // method does not check mFragment itself.
        if (mActivity != null) {
            addActSubscribe(observable, subscriber)
        } else {
            addFragSubscribe(observable, subscriber)
        }
    }
    /**
     * params is forwarded unchanged, along with page and size.
     */
    override fun getPartnerListV3(
        params : HashMap<String,String>,
        page: Int,
        size: Int,
        callback: PartnerModel.PartnerListCallBack
    ) {
        // Example: params {"k": "v"} with page 2 and size 10 become getPartnerListV3(params, 2,
        // 10), with no defaults or paging arithmetic applied here.
        val observable =
            HttpUtils.getInstance().getService(Api::class.java).getPartnerListV3(params, page, size)
        val subscriber: RxRequestCallBack<BaseVO<List<PartnerVO>>> =
            object : RxRequestCallBack<BaseVO<List<PartnerVO>>>() {
                override fun onSuccess(result: BaseVO<List<PartnerVO>>?) {
                    callback.onComplete(result!!)
                }
                override fun OnError(s: String?) {
                    callback.onError(s!!)
                }
            }
        if (mActivity != null) {
            addActSubscribe(observable, subscriber)
        } else {
            addFragSubscribe(observable, subscriber)
        }
    }


    override fun getPartnerChannelListV3(
        params : HashMap<String,String>,
        channelId: Int,
        page : Int,
        callback: PartnerModel.PartnerListCallBack
    ) {
        // This calls getPartnerChannelList, not a V3-named method, with params, channelId and
        // page; unlike getPartnerListV3, no size is sent.
        val observable =
            HttpUtils.getInstance().getService(Api::class.java)
                .getPartnerChannelList(params, channelId,page)
        val subscriber: RxRequestCallBack<BaseVO<List<PartnerVO>>> =
            object : RxRequestCallBack<BaseVO<List<PartnerVO>>>() {
                // This uses the same PartnerListCallBack type as getPartnerListV3, so the callback
                // alone does not tell which request completed.
                override fun onSuccess(result: BaseVO<List<PartnerVO>>?) {
                    callback.onComplete(result!!)
                }
                override fun OnError(s: String?) {
                    callback.onError(s!!)
                }
            }
        if (mActivity != null) {
            addActSubscribe(observable, subscriber)
        } else {
            addFragSubscribe(observable, subscriber)
        }
    }
}
