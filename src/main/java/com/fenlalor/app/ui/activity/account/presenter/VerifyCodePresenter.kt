/*
 * Requests an SMS code for a phone number, checks an entered code, and loads the user's info,
 * reporting each outcome to the attached view. The two models are built lazily from the same view
 * the presenter was given. Each callback treats code 200 as success. Every other code goes through
 * the callback's own onError, so the view's fail hook and the message are shown together.
 */
package com.fenlalor.app.ui.activity.account.presenter

import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.ui.activity.account.view.VerifyCodeActivity
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import app.mine.UserInfoCallback
import com.fenlalor.app.base.BasePresenter
import verifycode.VerifyCodeModule
import withdrawal.VerifyCodeView

class VerifyCodePresenter (view: VerifyCodeActivity):BasePresenter<VerifyCodeView>(view){

    /**
     * The lazy wrappers delay building each model until its getter is first called, and after that
     * they reuse the same instance.
     */
    private val userModel : Lazy<VerifyCodeModule> = lazy {
        VerifyCodeModule(view)
    }

    private val commonModel : Lazy<CommonModelImp> = lazy {
        CommonModelImp(view)
    }

    fun getCommonModel(): CommonModelImp {
        return commonModel.value
    }

    fun getUserModel(): VerifyCodeModule {
        return userModel.value
    }

    fun getCode(phone : String){
        getCommonModel().getCommonSms(phone,object: CommonModel.GetCommonSmsCallBack{

            override fun onCompete(vo: BaseVO<Any>?) {
                // The response is asserted non-null here, so a null response throws instead of
                // reaching onError.
                if(vo!!.code==200)
                {
                    view?.onGetSmsSuc()
                }
                else
                {
                    // A non-200 reply reuses onError, so the view gets onGetSmsFail plus the
                    // server message.
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                view?.onGetSmsFail()
                view?.showMessage(s.orEmpty())
            }
        })
    }

    fun getCommonSmsVerify(phone : String,code : String){
        getCommonModel().getCommonSmsVerify(phone,code,object: CommonModel.CommonSmsVerifyCallBack{
            override fun onComplete(vo: BaseVO<Any>) {
                if(vo.code==200)
                {
                    view?.onGetSmsVerifySuc()
                }
                else
                {
                    onError(vo.msg)
                }
            }

            override fun onError(s: String) {
                view?.onGetSmsVerifyFail()
                view?.showMessage(s.orEmpty())
            }
        })
    }

    fun getUserInfo() {
        getUserModel().getUserInfo(object : UserInfoCallback {
            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code == 200) {
                    view?.onGetUserInfoSuc(data.data)
                }else if (data.code==401) {
                    view?.show401()
                }else{
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.onGetUserInfoFail()
                view?.showMessage(error)
            }

        })
    }

}
