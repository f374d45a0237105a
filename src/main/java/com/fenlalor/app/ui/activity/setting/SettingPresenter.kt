/*
 * Sits between SettingActivity and the two network models, turning response codes into calls on
 * the view. Each model is built from the activity only when its accessor is first called, and is
 * then reused. Version-check failures and non-200 codes both end in the same up-to-date message,
 * while account cancellation tells code 200, code 401 and other failures apart.
 */
package com.fenlalor.app.ui.activity.setting

import settings.AppVersionCallBack
import settings.AppVersionModel
import app.setting.cancel.AppVersionView
import app.setting.cancel.CancelAccountCallBack
import app.setting.cancel.CancelAccountModule

import com.fenlalor.app.base.BasePresenter

import io.swagger.client.AppVersionVO
import io.swagger.client.base.BaseVO

class SettingPresenter(activity: SettingActivity) : BasePresenter<AppVersionView>(activity) {

    /**
     * Built on the first appVersionModel() call and shared by all later version checks.
     */
    val appVersionModelLazy: Lazy<AppVersionModel>  = lazy{
        AppVersionModel(activity)
    }
    val cancelAccountModelLazy: Lazy<CancelAccountModule> = lazy {
        CancelAccountModule(activity)
    }



    fun checkAppVersion(){
        appVersionModel().requestAppVersion(1,object: AppVersionCallBack {

            // Only code 200 passes data to the view, and that data may be null, which
            // showAppVersion treats as up to date. Any other code is sent to onError with the
            // server's msg.
            override fun onComplete(data: BaseVO<AppVersionVO>) {
                if(data.code==200){
                    getView()?.showAppVersion(data.data)
                }else{
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                // The error text is thrown away, so a failed check looks the same to the user as
                // having no newer version.
                getView().showMessage("已是最新版本")
            }
        })
    }

    fun appVersionModel():AppVersionModel{
        return appVersionModelLazy.value
    }
    fun cancelAccountModel():CancelAccountModule{
        return cancelAccountModelLazy.value
    }


     /**
      * Called from the activity's confirm dialog. The outcome reaches the view only through the
      * callbacks below.
      */
     fun cancelAccount(){
        cancelAccountModel().cancelAccount(object :CancelAccountCallBack{
            override fun onComplete(data: BaseVO<Any>) {
                // Code 200 leads to the sign-out path in onAppVersionFail, and 401 goes to
                // show401. Any other code goes to onError, which shows the error message to the
                // user.
                if(data.code==200){
                    getView()?.onAppVersionFail()
                }else if(data.code==401){
                    getView()?.show401()
                }else{
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                getView()?.showMessage(error)
            }

        })
    }
}
