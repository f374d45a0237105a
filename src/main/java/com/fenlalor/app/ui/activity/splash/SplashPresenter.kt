/*
 * Passes SplashActivity's advert and user-info requests to a lazily created SplashModule and turns
 * each callback into one view call. Code 200 delivers the data, and any other code goes through
 * the callback's own onError to the view's failure method.
 */
package com.fenlalor.app.ui.activity.splash

import app.mine.UserInfoCallback
import app.splash.AdvertisingCallBack
import app.splash.SplashModule
import app.splash.SplashView
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.AdvertisingVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class SplashPresenter(view: SplashActivity) : BasePresenter<SplashView>(view){

    /**
     * Created on first use, so no SplashModule exists until loadAdvertising or loadUserInfo runs.
     */
    val model by lazy { SplashModule(view) }

    fun loadAdvertising(){
        model.loadAdvertising(object : AdvertisingCallBack {
            override fun onComplete(data: BaseVO<AdvertisingVO>?) {
                if (data!!.code==200){
                    view?.showAdvertising(data.data)
                }else{
                    // Non-200 codes reuse onError with a null message, so the view sees only
                    // onAdvertisingFail.
                    onError(null)
                }
            }

            override fun onError(error: String?) {
                view?.onAdvertisingFail()
            }

        })
    }

    fun loadUserInfo(){
        model.getUserInfo(object :UserInfoCallback {
            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code==200){
                    view?.onUserInfoSuc(data.data)
                }else{
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.onUserInfoFail()
            }

        })
    }
}
