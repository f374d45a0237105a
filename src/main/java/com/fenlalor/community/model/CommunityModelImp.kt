/*
 * Fetches community posts and topic lists from the Api3 service and hands each response to the
 * caller's callback. A request is subscribed through addActSubscribe when mActivity is set.
 * Otherwise it is subscribed through the fragment with addFragSubscribe.
 */
package com.fenlalor.community.model

import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.api3.Api3
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunitySpecialVO
import io.swagger.client.base.BaseVO

class CommunityModelImp : BaseModule,CommunityModel{
    constructor(activity: BaseActivity<*,*>) : super(activity)
    constructor(fragment: BaseFragment<*,*>) : super(fragment)

    override fun getCommunityList(
        labelId: String,
        page: Int,
        pageSize: Int,
        callback: CommunityModel.CommunityListCallBack
    ) {
        // The activity branch gives RxRequestCallBack the activity. The fragment branch uses the
        // fragment's host from requireActivity, which throws if the fragment is not attached.
        if (mActivity!=null){
            addActSubscribe(HttpUtils.getInstance().getService(Api3::class.java)
                .getCommunityList(labelId,page,pageSize),
                object :RxRequestCallBack<BaseVO<List<CommunityObjectVo>>>(mActivity){
                    override fun onSuccess(vo: BaseVO<List<CommunityObjectVo>>?) {
                        callback.onComplete(vo!!)
                    }
                    override fun OnError(s: String?) {
                        callback.onError(s!!)
                    }
                })
        }else{
            addFragSubscribe(HttpUtils.getInstance().getService(Api3::class.java).getCommunityList(labelId,page,pageSize),object :RxRequestCallBack<BaseVO<List<CommunityObjectVo>>>(mFragment.requireActivity()){
                override fun OnError(s: String?) {
                   callback.onError(s!!)
                }

                override fun onSuccess(vo: BaseVO<List<CommunityObjectVo>>?) {
                  callback.onComplete(vo!!)
                }

            })
        }
    }

    override fun getSpecialList(
        page: Int,
        pageSize: Int,
        callback: CommunityModel.SpecialCallBack
    ) {
        // Unlike getCommunityList, the request and observer are built once, and only the subscribe
        // call depends on the host. The observer uses RxRequestCallBack's no-argument constructor.
        val specialList = HttpUtils.getInstance().getService(Api3::class.java)
            .getSpecialList(page,pageSize)
        val observer=object :RxRequestCallBack<BaseVO<List<CommunitySpecialVO>>>(){
            override fun onSuccess(httpResult: BaseVO<List<CommunitySpecialVO>>) {
                callback.onComplete(httpResult)
            }
            override fun OnError(error: String) {
                callback.onError(error)
            }
        }
        // The test is reversed from getCommunityList but routes the same way: a null mActivity
        // means the fragment path.
        if (mActivity==null){
            addFragSubscribe(specialList,observer)
        }else{
            addActSubscribe(specialList,observer)
        }
    }
}
