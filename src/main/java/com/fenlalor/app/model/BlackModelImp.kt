/*
 * Implements the block-list model by turning each call into a request on the Api service from
 * HttpUtils. The caller's callback is wrapped in an inline RxRequestCallBack adapter. Each method
 * builds the observable and the observer first, then hands both to the base module. The adapter
 * forwards OnError's message to onError and the response body to onComplete unchanged, so no
 * filtering or unwrapping of the BaseVO happens here.
 */
package com.fenlalor.app.model

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserBlackVO
import io.swagger.client.base.BaseVO

class BlackModelImp : BaseModule, BlackModel {

    constructor(activity: BaseActivity<*, *>) : super(activity)

    constructor(activity: BaseFragment<*, *>) : super(activity)


    override fun userAddBlackList(blackId: String, back: BlackModel.AddDeleteCallBack) {
        val remoteDataObservable = HttpUtils.getInstance().getService(Api::class.java)
                .userAddBlackList(blackId)
        val remoteDataObserver = object : RxRequestCallBack<BaseVO<Any>>() {
            override fun OnError(s: String) {
                back.onError(s)
            }

            override fun onSuccess(vo: BaseVO<Any>) {
                back.onComplete(vo)
            }
        }
        // A non-null mActivity selects the activity subscription and anything else selects the
        // fragment one; nothing else is checked.
        if (mActivity != null) {
            addActSubscribe(remoteDataObservable, remoteDataObserver)
        } else {
            addFragSubscribe(remoteDataObservable, remoteDataObserver)
        }
    }

    /**
     * pageNum and pageSize go straight to the endpoint without range checks, so paging limits are
     * left to the server.
     */
    override fun userBlackList(pageNum: Int, pageSize: Int, back: BlackModel.BlackListCallBack) {
        val remoteDataObservable = HttpUtils.getInstance().getService(Api::class.java)
                .userBlackList(pageNum, pageSize)
        val remoteDataObserver = object : RxRequestCallBack<BaseVO<List<UserBlackVO>>>() {
            override fun OnError(s: String) {
                back.onError(s)
            }

            override fun onSuccess(httpResult: BaseVO<List<UserBlackVO>>) {
                back.onComplete(httpResult)
            }
        }
        if (mActivity != null) {
            addActSubscribe(remoteDataObservable, remoteDataObserver)
        } else {
            addFragSubscribe(remoteDataObservable, remoteDataObserver)
        }
    }

    /**
     * Follows userAddBlackList step for step but calls the delete endpoint, and reports through
     * the same AddDeleteCallBack type.
     */
    override fun userDeleteBlackList(blackId: String, back: BlackModel.AddDeleteCallBack) {
        val remoteDataObservable = HttpUtils.getInstance().getService(Api::class.java)
                .userDeleteBlackList(blackId)
        val remoteDataObserver = object : RxRequestCallBack<BaseVO<Any>>() {
            override fun OnError(s: String) {
                back.onError(s)
            }

            override fun onSuccess(vo: BaseVO<Any>) {
                back.onComplete(vo)
            }
        }
        if (mActivity != null) {
            addActSubscribe(remoteDataObservable, remoteDataObserver)
        } else {
            addFragSubscribe(remoteDataObservable, remoteDataObserver)
        }
    }

}
