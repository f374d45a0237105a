/*
 * Splash screen contract: show an advertisement or report that it failed, and receive the user
 * info or report that it failed.
 */
package app.splash

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.AdvertisingVO
import io.swagger.client.UserVO

interface SplashView :BaseView{

    fun showAdvertising(advertisingVO: AdvertisingVO?)
    fun onAdvertisingFail()

    fun onUserInfoFail()
    fun onUserInfoSuc(userVO: UserVO?)
}
