/*
 * Presenter that sends the activity's network requests and turns each reply into a view callback;
 * a code of 200 counts as success and anything else as failure. getCode reports whether the SMS
 * went out, and verifySmsCode checks the typed code. bindPhone submits the phone and code together
 * after verification. Both models are created lazily on first use.
 */
package com.fenlalor.app.ui.activity.changephone

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import io.swagger.client.base.BaseVO
import verifycode2.EnsurePriceReturnCallback
import verifycode2.EnsurePriceReturnModule
import verifycode2.InputCodeView

class InPutCodePresenter(activity: InPutCodeActivity) : BasePresenter<InputCodeView>(activity) {
    private val commmonModel by lazy {
        CommonModelImp(activity)
    }
    private val model by lazy {
        EnsurePriceReturnModule(activity)
    }

    /**
     * 获取短信
     */
    fun getCode(phone: String) {
        commmonModel.getCommonSms(phone, object : CommonModel.GetCommonSmsCallBack {
            override fun onCompete(httpResult: BaseVO<Any>?) {
                // A null reply throws here. A non-200 reply reaches onGetCodeFail, while request
                // errors only show a message, with null shown as empty text.
                if (httpResult!!.code == 200) {
                    view?.onGetCodeSuc()
                } else {
                    view?.onGetCodeFail()
                }
            }

            override fun onError(error: String?) {
                view?.showMessage(error.orEmpty())
            }
        })
    }

    /**
     * 绑定手机
     */
    fun bindPhone(phone: String, code: String) {
        model.ensurePriceReturn(phone, code, object : EnsurePriceReturnCallback {
            override fun onComplete(httpResult: BaseVO<Any>) {
                if (httpResult.code == 200) {
                    view?.showInputError()
                } else {
                    // A server failure reuses the error path, so a rejected bind and a failed
                    // request look the same to the view.
                    onError(httpResult.msg)
                }
            }

            override fun onError(error: String) {
                view?.resetCountdown()
                view?.showMessage(error)
            }

        })
    }

    fun verifySmsCode(phone: String, code: String) {
        commmonModel.getCommonSmsVerify(phone, code, object : CommonModel.CommonSmsVerifyCallBack {
            override fun onComplete(httpResult: BaseVO<Any>) {
                if (httpResult == null) {
                    onError("")
                } else {
                    if (httpResult.code == 200) {
                        // On success control goes back to the activity, which chooses between
                        // opening the new-number screen and binding.
                        view.showCountdown()
                    } else {
                        onError(httpResult.msg)
                    }
                }
            }

            override fun onError(error: String) {
                view.showCodeSending()
                view.showMessage(error) // a wrong code says so, as bindPhone's reply does
            }

        })
    }
}
