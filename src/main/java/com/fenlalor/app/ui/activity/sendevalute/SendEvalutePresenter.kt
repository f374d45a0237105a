/*
 * Bridges the evaluation screen to the network. checkSensitiveWord calls the common API on the io
 * scheduler and delivers the result on the main thread. submitEvaluate hands the request to an
 * EvaluateModule built lazily from the activity. Replies are sorted by code: 200 goes to the
 * view's completion path, 401 goes to show401, and failures become messages.
 */
package com.fenlalor.app.ui.activity.sendevalute

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.net.BaseBoolean
import com.fenlalor.net.CommonApi
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.ReqVO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer

import io.reactivex.disposables.Disposable

import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.base.BaseVO

import app.evaluate.EvaluateCallback
import app.evaluate.EvaluateModule
import app.evaluate.EvaluateView

class SendEvalutePresenter : BasePresenter<EvaluateView> {
    lateinit var activity : SendEvaluteActivity
    constructor(activity: SendEvaluteActivity) : super(activity){
        this.activity = activity
    }

    /**
     * Created on the first submitEvaluate call, after the constructor has set activity, so the
     * lateinit field is initialized by then.
     */
    val module: EvaluateModule by lazy{
        EvaluateModule(activity)
    }

    fun checkSensitiveWord(text: ReqVO){
        HttpUtils.getInstance().getService(CommonApi::class.java).postCommonSensitiveWordCheck(text).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: Observer<BaseBoolean>{
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseBoolean) {
                    // Only codes 200 and 401 reach the view. Other codes produce no
                    // callback at all.
                    if(t.code == 200){
                        //正常
                        view?.setLoadingVisible(t.isData)
                    }else if(t.code == 401){
                        //跳转到登录
                        view.show401()
                    }
                }

                // A network or parsing failure shows the exception message, or its string form
                // when the message is null, and no submission follows.
                override fun onError(e: Throwable) {
                    view?.showMessage(e.message ?: e.toString())
                }

            })
    }

    fun submitEvaluate(body: PartnerEvaluateVO){
        module.submitEvaluate(body, object : EvaluateCallback {
            override fun onComplete(mData: BaseVO<Any>) {
                // Code 200 routes to onEvaluateFail, the view method that finishes the screen; any
                // code other than 200 or 401 reuses onError with the server msg.
                if(mData.code == 200){
                    view?.onEvaluateFail()
                }else if(mData.code == 401){
                    view?.show401()
                }
                else{
                    //弹出值进行提示
                    onError(mData.msg)
                }
            }

            // Handles both module errors and unexpected codes: it calls onEvaluateSuccess, which
            // is empty in the activity, then shows the text, so the screen stays open.
            override fun onError(error: String) {
                view?.onEvaluateSuccess()
                view?.showMessage(error)
            }

        })
    }
}
