/*
 * Implements the common model by issuing Api requests from HttpUtils and adapting each response
 * onto the caller's callback through an inline RxRequestCallBack. Every method builds the same
 * request in two branches. One goes to addActSubscribe when mActivity is non-null, the other to
 * addFragSubscribe otherwise, and both forward OnError's message and the success body unchanged.
 * An edit to a request or handler therefore has to be made in both branches, or the activity and
 * fragment paths diverge. The three constructors accept a fragment, a dialog fragment or an
 * activity and pass it to BaseModule.
 */
package com.fenlalor.app.model

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseDialogFragment
import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.base.BaseVO

class CommonModelImp : BaseModule, CommonModel {
    constructor(fragment: BaseFragment<*, *>) : super(fragment)

    constructor(fragment: BaseDialogFragment<*, *>) : super(fragment)

    constructor(activity: BaseActivity<*, *>) : super(activity)

    /**
     * Nothing is cached here, so every call builds a new request and a new adapter.
     */
    override fun getFieldPartnerTree(callBack: CommonModel.GetFieldPartnerTreeCallBack) {
        if (mActivity != null) {
            // Activity path; the else branch below must stay identical apart from the subscribe
            // method it calls.
            addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                    .getFieldPartnerTree(), object : RxRequestCallBack<BaseVO<BaseField>>() {
                override fun OnError(s: String) {
                    callBack.onError(s)
                }

                override fun onSuccess(vo: BaseVO<BaseField>) {
                    callBack.onComplete(vo)
                }
            })
        } else {
            addFragSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                    .getFieldPartnerTree(), object : RxRequestCallBack<BaseVO<BaseField>>() {
                override fun OnError(s: String) {
                    callBack.onError(s)
                }

                override fun onSuccess(vo: BaseVO<BaseField>) {
                    callBack.onComplete(vo)
                }
            })
        }
    }

    /**
     * This has the same shape as getFieldPartnerTree, with a different endpoint. The result reaches
     * the same callback type.
     */
    override fun getFieldJoinCourse(callBack: CommonModel.GetFieldPartnerTreeCallBack) {
        if (mActivity != null) {
            addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                    .getFieldJoinCourse(), object : RxRequestCallBack<BaseVO<BaseField>>() {
                override fun OnError(s: String) {
                    callBack.onError(s)
                }

                override fun onSuccess(vo: BaseVO<BaseField>) {
                    callBack.onComplete(vo)
                }
            })
        } else {
            addFragSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                    .getFieldJoinCourse(), object : RxRequestCallBack<BaseVO<BaseField>>() {
                override fun OnError(s: String) {
                    callBack.onError(s)
                }

                override fun onSuccess(vo: BaseVO<BaseField>) {
                    callBack.onComplete(vo)
                }
            })
        }
    }

    /**
     * The test is written the other way round from the two field methods, with the null check
     * first, but the mapping is the same: a null mActivity means the fragment subscription.
     */
    override fun getUserBehaviorStateDynamic(callback: CommonModel.GetUserBehaviorStateDynamicCallBack) {
        if (mActivity == null)
            addFragSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                    .getUserBehaviorStateDynamic(), object : RxRequestCallBack<BaseVO<UserBehaviorStateVO>>() {
                override fun OnError(s: String) {
                    callback.onError(s)
                }

                override fun onSuccess(vo: BaseVO<UserBehaviorStateVO>) {
                    callback.onComplete(vo)
                }
            })
        else addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                .getUserBehaviorStateDynamic(), object : RxRequestCallBack<BaseVO<UserBehaviorStateVO>>() {
            override fun OnError(s: String) {
                callback.onError(s)
            }

            override fun onSuccess(vo: BaseVO<UserBehaviorStateVO>) {
                callback.onComplete(vo)
            }
        })
    }

    /**
     * userId is placed into the request in both branches, so any change to how it is sent has to
     * be made twice.
     */
    override fun getUserBehaviorStateIm(userId: Int, callback: CommonModel.GetUserBehaviorStateDynamicCallBack) {
        if (mActivity == null)
            addFragSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                    .getUserBehaviorStateIm(userId), object : RxRequestCallBack<BaseVO<UserBehaviorStateVO>>() {
                override fun OnError(s: String) {
                    callback.onError(s)
                }

                override fun onSuccess(vo: BaseVO<UserBehaviorStateVO>) {
                    callback.onComplete(vo)
                }
            })
        else addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                .getUserBehaviorStateIm(userId), object : RxRequestCallBack<BaseVO<UserBehaviorStateVO>>() {
            override fun OnError(s: String) {
                callback.onError(s)
            }

            override fun onSuccess(vo: BaseVO<UserBehaviorStateVO>) {
                callback.onComplete(vo)
            }
        })
    }

    /**
     * toMobile is passed to the endpoint as given, with no format check here.
     */
    override fun getCommonSms(toMobile: String, callBack: CommonModel.GetCommonSmsCallBack) {
        if (mActivity != null)
            addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                    .getCommonSms(toMobile), object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
                override fun OnError(s: String) {
                    callBack.onError(s)
                }

                override fun onSuccess(vo: BaseVO<Any>) {
                    // Success is reported through onCompete, the name GetCommonSmsCallBack
                    // declares.
                    callBack.onCompete(vo)
                }
            })
        else
            addFragSubscribe(HttpUtils.getInstance().getService(Api::class.java).getCommonSms(toMobile), object : RxRequestCallBack<BaseVO<Any>>() {
                override fun OnError(s: String) {
                    callBack.onError(s)
                }

                override fun onSuccess(vo: BaseVO<Any>) {
                    callBack.onCompete(vo)
                }
            })
    }

    /**
     * Both the number and the entered code go to the endpoint unchanged. As in the behaviour-state
     * methods, a null mActivity selects the fragment path.
     */
    override fun getCommonSmsVerify(toMobile: String, toVerify: String, callback: CommonModel.CommonSmsVerifyCallBack) {
        if (mActivity == null)
            addFragSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                    .getCommonSmsVerify(toMobile, toVerify), object : RxRequestCallBack<BaseVO<Any>>() {
                override fun OnError(s: String) {
                    callback.onError(s)
                }

                override fun onSuccess(vo: BaseVO<Any>) {
                    callback.onComplete(vo)
                }
            })
        else addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getCommonSmsVerify(toMobile, toVerify), object : RxRequestCallBack<BaseVO<Any>>() {
            override fun OnError(s: String) {
                callback.onError(s)
            }

            override fun onSuccess(vo: BaseVO<Any>) {
                callback.onComplete(vo)
            }
        })
    }
}
