/*
 * Links the verification screen to the network. verifyCode logs in through LoginModule, getCode
 * requests an SMS through CommonModelImp, and each reports back to the view. Both models are built
 * lazily with the activity on first use. Only a response code of 200 counts as success; otherwise
 * the server message or onGetCodeFail reaches the view, and error callbacks are shown as messages.
 */
package com.fenlalor.app.ui.activity.verifiationcode

import app.login.LoginCallBack
import app.login.LoginModule
import app.login.VerificationCodeView
import io.swagger.client.LoginVO
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import io.swagger.client.base.BaseVO

class VerificationCodePresenter(activity: VerificationCodeActivity): BasePresenter<VerificationCodeView>(activity) {

    var activity: VerificationCodeActivity = activity

    val model by lazy {
        LoginModule(this.activity)
    }

    val commonModel by lazy{
        CommonModelImp(this.activity)
    }


    fun verifyCode(phone:String,code:String){
        model.loginByPhone(phone, code, object : LoginCallBack {
            override fun onError(error: String) {
                getView()?.showMessage(error)
            }

            override fun onComplete(data: BaseVO<LoginVO>) {
                // Only code 200 passes data on. data.data may still be null, and showLoginResult
                // then does nothing.
                if (data.code == 200) {
                    getView()?.showLoginResult(data.data)
                } else {
                    getView()?.showMessage(data.msg)
                }

            }
        })
    }

    fun getCode(phone:String)
    {
        commonModel.getCommonSms(phone,object : CommonModel.GetCommonSmsCallBack{
            override fun onCompete(vo: BaseVO<Any>?) {
                // Any code other than 200 calls onGetCodeFail, so the countdown is not restarted.
                // The !! assumes the callback never passes null.
                if (vo!!.code == 200) {
                    getView()?.onGetCodeSuc()


                }else{
                    getView()?.onGetCodeFail()
                }
            }

            override fun onError(s: String?) {
               // A null error text is shown as an empty message.
               getView()?.showMessage(s.orEmpty())
            }
        })
    }
}
